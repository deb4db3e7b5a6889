package com.ixvafen.ems_AndroidTest.pdf;

import com.ixvafen.ems_AndroidTest.image.RefCountedBitmap;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A PDF file shared through its library and counted by reference: each holder calls AddRef once
 * and release once. The library closes documents nobody holds when its resources are released.
 */
public abstract class PdfDocument {
    protected volatile PdfLibrary _pdfLibrary;
    protected final AtomicBoolean _renderPending = new AtomicBoolean(false);
    protected volatile boolean _opened = false;
    final AtomicInteger _refCount = new AtomicInteger(0);
    private final String _filePath;

    protected PdfDocument(PdfLibrary pdfLibrary, String filePath) {
        _pdfLibrary = pdfLibrary;
        _filePath = filePath;
    }

    public String getFilePath() {
        return _filePath;
    }

    public void AddRef() {
        _refCount.incrementAndGet();
    }

    public void release() {
        _refCount.decrementAndGet();
    }

    /**
     * The library forgets this document; it takes no more requests afterwards.
     */
    public void close() {
        PdfLibrary pdfLibrary = _pdfLibrary;
        if (pdfLibrary != null) {
            pdfLibrary._pdfDocMap.remove(_filePath, this);
            _pdfLibrary = null;
        }
    }

    public abstract void getPageBitmapAsync(PdfPageBitmapRequest request);

    public abstract RefCountedBitmap getPageBitmapSync(PdfPageBitmapRequest request);

    public abstract void cancelGetPageBitmap();

    public void onPageBitmapReady(PdfPageBitmapRequest request, RefCountedBitmap bitmap) {
        _renderPending.set(false);
        request.getListener().onPageBitmap(request, bitmap);
    }
}
