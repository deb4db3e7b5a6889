package com.ixvafen.ems_AndroidTest.pdf;

import android.content.Context;

import com.ixvafen.ems_AndroidTest.debug.log.DpsLog;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLogCategory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out PdfDocuments, one per file path, and runs their rendering on a worker thread.
 */
public abstract class PdfLibrary {
    protected final Context _appContext;
    protected boolean _initialized = false;
    protected final Map<String, PdfDocument> _pdfDocMap = new ConcurrentHashMap<String, PdfDocument>();

    public PdfLibrary(Context context) {
        _appContext = context.getApplicationContext();
    }

    public abstract PdfDocument newPdfDocument(String filePath);

    public abstract void postToWorkerThread(Runnable r);

    public void onGetPageBitmap(PdfDocument pdfDocument) {
        DpsLog.d(DpsLogCategory.PDF, "PdfLibrary.onGetPageBitmap %s", pdfDocument.getFilePath());
    }

    /**
     * Closes the documents nobody holds; closing removes them from the map.
     */
    public synchronized void releaseResources() {
        for (PdfDocument pdfDocument : _pdfDocMap.values()) {
            if (pdfDocument._refCount.get() == 0) {
                pdfDocument.close();
            }
        }
    }
}
