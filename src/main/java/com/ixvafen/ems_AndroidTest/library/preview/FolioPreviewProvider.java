/*
 * Renders folio previews one at a time. requestPreview queues a request and calls processQueue,
 * which polls the queue and starts renders while nothing is rendering. A request without a PDF
 * path or document finishes at once, and the loop takes the next one. A started render leaves
 * _rendering set, and its callback copies the bitmap, releases the document, finishes and calls
 * processQueue again. finish posts the result to the UI thread and clears the flag, and every
 * access to the queue and the flag is guarded by this object's lock.
 */
package com.ixvafen.ems_AndroidTest.library.preview;

import android.graphics.Bitmap;

import com.ixvafen.ems_AndroidTest.debug.log.DpsLog;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLogCategory;
import com.ixvafen.ems_AndroidTest.image.RefCountedBitmap;
import com.ixvafen.ems_AndroidTest.model.Folio;
import com.ixvafen.ems_AndroidTest.pdf.PdfDocument;
import com.ixvafen.ems_AndroidTest.pdf.PdfLibrary;
import com.ixvafen.ems_AndroidTest.pdf.PdfPageBitmapRequest;
import com.ixvafen.ems_AndroidTest.utils.concurrent.ThreadUtils;

import java.util.PriorityQueue;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Renders folio previews (the first PDF page) one at a time, highest priority first. Results go
 * to the listener on the UI thread; folios without a PDF get null.
 */
@Singleton
public class FolioPreviewProvider {
    public interface Listener {
        void onPreview(Folio folio, Bitmap preview);
    }

    private final PdfLibrary _pdfLibrary;
    private final ThreadUtils _threadUtils;
    private final PriorityQueue<Request> _queue = new PriorityQueue<Request>();
    /**
     * True from the moment a request is polled until finish runs; while it is set, processQueue
     * returns without polling.
     */
    private boolean _rendering = false;

    @Inject
    public FolioPreviewProvider(PdfLibrary pdfLibrary, ThreadUtils threadUtils) {
        _pdfLibrary = pdfLibrary;
        _threadUtils = threadUtils;
    }

    public void requestPreview(Folio folio, int width, int height, PreviewLoadPriority priority, Listener listener) {
        synchronized (this) {
            _queue.add(new Request(folio, width, height, priority, listener));
        }
        processQueue();
    }

    private void processQueue() {
        while (true) {
            Request request;
            synchronized (this) {
                if (_rendering) {
                    return;
                }
                // The queue polls the smallest request, and newer priorities compare smaller: of
                // sequences 1, 2 and 3 with one reason, 3 renders first.
                request = _queue.poll();
                if (request == null) {
                    return;
                }
                _rendering = true;
            }
            // start runs outside the lock, so other threads can queue more requests while a render
            // is starting.
            start(request);
        }
    }

    /**
     * Either finishes the request before returning, or starts a render whose callback finishes it
     * and goes on with the queue.
     */
    private void start(final Request request) {
        String pdfPath = request._folio.getPdfPath();
        if (pdfPath == null) {
            finish(request, null);
            return;
        }

        // A null document finishes with a null preview, the same as a folio without a PDF.
        final PdfDocument document = _pdfLibrary.newPdfDocument(pdfPath);
        if (document == null) {
            finish(request, null);
            return;
        }

        // Page 0 is the first page, rendered at the size the cover asked for.
        PdfPageBitmapRequest bitmapRequest = new PdfPageBitmapRequest(0, request._width, request._height,
                new PdfPageBitmapRequest.Listener() {
                    @Override
                    public void onPageBitmap(PdfPageBitmapRequest pageRequest, RefCountedBitmap bitmap) {
                        // The pooled bitmap goes back to the pool, so the listener gets a copy.
                        Bitmap preview = null;
                        if (bitmap != null) {
                            preview = bitmap.getBitmap().copy(Bitmap.Config.ARGB_8888, false);
                            bitmap.release();
                        }
                        // The document is released whether or not a bitmap came back.
                        document.release();
                        finish(request, preview);
                        // The callback keeps the queue going, since the loop that started this
                        // render stopped while _rendering was still set.
                        processQueue();
                    }
                });
        try {
            document.getPageBitmapAsync(bitmapRequest);
        } catch (RuntimeException e) {
            // Another render of the same shared document is still pending.
            DpsLog.w(DpsLogCategory.LIBRARY, e, "Preview of %s not rendered", request._folio.getId());
            document.release();
            finish(request, null);
        }
    }

    private void finish(final Request request, final Bitmap preview) {
        _threadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                request._listener.onPreview(request._folio, preview);
            }
        });
        // The flag clears right after posting, not after the listener runs, so the next render may
        // start before the UI thread has shown this result.
        synchronized (this) {
            _rendering = false;
        }
    }

    private static class Request implements Comparable<Request> {
        private final Folio _folio;
        private final int _width;
        private final int _height;
        private final PreviewLoadPriority _priority;
        private final Listener _listener;

        Request(Folio folio, int width, int height, PreviewLoadPriority priority, Listener listener) {
            _folio = folio;
            _width = width;
            _height = height;
            _priority = priority;
            _listener = listener;
        }

        @Override
        public int compareTo(Request other) {
            return _priority.compareTo(other._priority);
        }
    }
}
