package com.ixvafen.ems_AndroidTest.pdf;

import com.ixvafen.ems_AndroidTest.image.RefCountedBitmap;

/**
 * One page bitmap to render: the page index, the size of the bitmap and who gets it.
 */
public class PdfPageBitmapRequest {
    /**
     * Called on the renderer's worker thread. The bitmap is null past the last page or for an
     * unreadable file.
     */
    public interface Listener {
        void onPageBitmap(PdfPageBitmapRequest request, RefCountedBitmap bitmap);
    }

    private final int _pageIndex;
    private final int _width;
    private final int _height;
    private final Listener _listener;

    public PdfPageBitmapRequest(int pageIndex, int width, int height, Listener listener) {
        _pageIndex = pageIndex;
        _width = width;
        _height = height;
        _listener = listener;
    }

    public int getPageIndex() {
        return _pageIndex;
    }

    public int getWidth() {
        return _width;
    }

    public int getHeight() {
        return _height;
    }

    public Listener getListener() {
        return _listener;
    }
}
