/*
 * Loads the native reader library from the app's lib directory and, if that works, initializes the
 * reader app and an ARViewer used for worker tasks and cache trimming. newPdfDocument hands out
 * documents keyed by file path from the inherited map, reusing one already in the map. If loading
 * fails, newPdfDocument returns null and this instance creates no viewer.
 */
package com.ixvafen.ems_AndroidTest.pdf;

import android.content.Context;

import com.adobe.reader.ARApp;
import com.adobe.reader.ARDocViewManager;
import com.adobe.reader.ARViewer;
import com.adobe.reader.JNIInitializer;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLog;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLogCategory;

public class TetraPdfLibrary extends PdfLibrary {
    /**
     * Static, so every library instance shares the viewer created by the last successful
     * construction.
     */
    private static ARViewer _arViewer = null;

    public TetraPdfLibrary(Context context) {
        super(context);
        _initialized = JNIInitializer.ensureInit(context.getApplicationInfo().dataDir + "/lib/libAdobeReader.so");
        if (_initialized) {
            ARApp.init(_appContext);
            _arViewer = new ARViewer(_appContext, this);
        } else {
            DpsLog.e(DpsLogCategory.PDF, "PdfLibrary initialization failed.");
        }
    }

    @Override public synchronized PdfDocument newPdfDocument(String filePath) {
        if (filePath == null || filePath.isEmpty())
            throw new IllegalArgumentException("PDF filePath argument is invalid.");

        if (!_initialized)
            return null;

        PdfDocument pdfDoc = null;

        // The bitmap pool is notified on every call, including when a cached document is reused.
        ARApp.getBitmapPool().onNewPDFDocument();

        pdfDoc = _pdfDocMap.get(filePath);
        if (pdfDoc == null) {
            // This is the first request, not a re-use.
            DpsLog.d(DpsLogCategory.PDF, "PdfLibrary.newPdfDocument %s", filePath);
            pdfDoc = new TetraPdfDocument(this, filePath);
            _pdfDocMap.put(filePath, pdfDoc);
        }

        // Every call, new or reused, adds one reference, so each caller owns one reference to give
        // back.
        pdfDoc.AddRef();
        return pdfDoc;
    }

    @Override public void postToWorkerThread(Runnable r) {
        if(_arViewer != null) {
            _arViewer.postToWorkerThread(r);
        }
    }
    
    @Override synchronized public void releaseResources() {
        super.releaseResources();
        // Null is passed for the view manager; the viewer is trimmed after the base resources are
        // released and before the bitmap pool.
        trimCache(null);
        ARApp.getBitmapPool().releaseResource();
    }

    synchronized public void trimCache(ARDocViewManager dvm) {
        if(_arViewer != null) {
            _arViewer.trimCache(dvm);
        }
    }
}
