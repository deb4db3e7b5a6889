/*
 * Wraps a PDF file in a PageView and sends page-bitmap requests through it, allowing one render at
 * a time through the inherited _renderPending flag. The first request opens the document through
 * the view. Once onOpened has set _opened, later requests ask the view for the bitmap directly.
 * Cancelling clears the flag and cancels in the view.
 */
package com.ixvafen.ems_AndroidTest.pdf;

import com.adobe.reader.ARDocViewManager;
import com.adobe.reader.PageView;
import com.ixvafen.ems_AndroidTest.image.RefCountedBitmap;

public class TetraPdfDocument extends PdfDocument {
    private final PageView _pageView;

    public TetraPdfDocument(TetraPdfLibrary pdfLibrary, String filePath) {
        super(pdfLibrary, filePath);
        _pageView = new PageView(this);
    }

    @Override public synchronized void close() {
        super.close();
        _pageView.closeDocument();
    }

    public void postToWorkerThread(Runnable r) {
        if(_pdfLibrary == null) {
            throw new IllegalStateException("_pdfLibrary is null");
        }
        _pdfLibrary.postToWorkerThread(r);
    }

    @Override public synchronized void getPageBitmapAsync(PdfPageBitmapRequest request) {
        // compareAndSet succeeds only while no render is pending, so a second call made while the
        // flag is still set throws instead of queueing.
        if (_renderPending.compareAndSet(false, true)) {
            _pdfLibrary.onGetPageBitmap(this);
            if (!_opened) {
                _pageView.openDocument(request);
            }
            else {
                _pageView.getPageBitmap(request);
            }
        }
        else throw new UnsupportedOperationException("Prior getPageBitmap has not returned.");
    }

    @Override public RefCountedBitmap getPageBitmapSync(PdfPageBitmapRequest request) {
        // Synchronous rendering is not provided here; this returns null.
        return null;
    }

    @Override public void cancelGetPageBitmap() {
        // getAndSet returns the old value, so the view is told to cancel only when a render was
        // actually pending.
        if (_renderPending.getAndSet(false)) _pageView.cancelGetPageBitmap();
    }

    public void trimCache(ARDocViewManager dvm) {
        if (_pdfLibrary != null) {
            ((TetraPdfLibrary) _pdfLibrary).trimCache(dvm);
    	}
    }

    public void onOpened() {
        _opened = true;
    }

    public PageView getPageView() {
        return _pageView;
    }
}
