/*
 * Checks PdfLibrary's cache of PdfDocument objects and its asynchronous page rendering in one
 * sequence. The same path yields the same document, and a document takes one pending page request
 * at a time. A cancelled request never calls back, and a page past the end yields null. A document
 * leaves the cache only once its references are all released and releaseResources runs. Rendering
 * finishes on a worker thread, so each listener counts down a latch that the test waits on.
 */
package com.ixvafen.ems_AndroidTest.pdf;

import static org.junit.Assert.*;

import android.graphics.Color;

import com.ixvafen.ems_AndroidTest.TestApp;
import com.ixvafen.ems_AndroidTest.image.RefCountedBitmap;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PdfLibraryTest {
    /** A listener that keeps the bitmap it gets. */
    static class Result implements PdfPageBitmapRequest.Listener {
        /**
         * Counts down on the first callback. await waits up to ten seconds and fails the test if
         * no callback came; the bitmap it returns may be null.
         */
        final CountDownLatch _done = new CountDownLatch(1);
        RefCountedBitmap _bitmap;

        @Override public void onPageBitmap(PdfPageBitmapRequest request, RefCountedBitmap bitmap) {
            _bitmap = bitmap;
            _done.countDown();
        }

        RefCountedBitmap await() throws InterruptedException {
            assertTrue(_done.await(10, TimeUnit.SECONDS));
            return _bitmap;
        }
    }

    /** Shared documents, one page request at a time, cancel, page past the end, release. */
    @Test public void documentsAndPageBitmaps() throws Exception {
        TestApp.start();
        PdfLibrary library = TestApp.get(PdfLibrary.class);
        File file = File.createTempFile("red", ".pdf");
        file.deleteOnExit();
        try (PDDocument pdf = new PDDocument()) {
            // The page is 200 by 300 and filled entirely red. The 40 by 60 request keeps the same
            // 2:3 shape, so the middle pixel (20, 30) must be red.
            PDPage page = new PDPage(new PDRectangle(200, 300));
            pdf.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
                content.setNonStrokingColor(1f, 0f, 0f);
                content.addRect(0, 0, 200, 300);
                content.fill();
            }
            pdf.save(file);
        }
        String path = file.getPath();
        PdfDocument doc = library.newPdfDocument(path);
        // The second call returns the cached object and also counts as a second reference, which
        // the release steps at the end rely on.
        assertSame(doc, library.newPdfDocument(path));
        assertThrows(IllegalArgumentException.class, () -> library.newPdfDocument(""));

        // Hold the worker so the first request stays pending.
        CountDownLatch gate = new CountDownLatch(1);
        library.postToWorkerThread(() -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        Result cancelled = new Result();
        doc.getPageBitmapAsync(new PdfPageBitmapRequest(0, 40, 60, cancelled));
        // While one request is pending, a second one is refused.
        assertThrows(UnsupportedOperationException.class,
                () -> doc.getPageBitmapAsync(new PdfPageBitmapRequest(0, 40, 60, new Result())));
        // Cancelling clears the pending request, so a new one is accepted, and the cancelled
        // listener is never called.
        doc.cancelGetPageBitmap();
        Result result = new Result();
        doc.getPageBitmapAsync(new PdfPageBitmapRequest(0, 40, 60, result));
        gate.countDown();
        RefCountedBitmap bitmap = result.await();
        assertEquals(40, bitmap.getBitmap().getWidth());
        assertEquals(60, bitmap.getBitmap().getHeight());
        assertEquals(Color.RED, bitmap.getBitmap().getPixel(20, 30));
        assertEquals(1, cancelled._done.getCount());

        Result pastEnd = new Result();
        // Page index 1 of a one-page document: the listener is called with null.
        doc.getPageBitmapAsync(new PdfPageBitmapRequest(1, 40, 60, pastEnd));
        assertNull(pastEnd.await());

        // Two references: one release keeps the document, the second lets it close.
        doc.release();
        library.releaseResources();
        // This call takes a reference again, bringing the count back to two, so two releases
        // follow.
        assertSame(doc, library.newPdfDocument(path));
        doc.release();
        doc.release();
        // Two releases bring the count to zero, so releaseResources drops the document and the
        // path gets a new object.
        library.releaseResources();
        assertNotSame(doc, library.newPdfDocument(path));
    }
}
