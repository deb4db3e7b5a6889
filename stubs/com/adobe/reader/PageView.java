/*
 * Stand-in for the Java side of the native PDF renderer, which cannot be had
 * here; it is replaced by a PDFBox-based stand-in.
 */
package com.adobe.reader;

import android.graphics.Bitmap;

import com.ixvafen.ems_AndroidTest.debug.log.DpsLog;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLogCategory;
import com.ixvafen.ems_AndroidTest.image.RefCountedBitmap;
import com.ixvafen.ems_AndroidTest.pdf.PdfPageBitmapRequest;
import com.ixvafen.ems_AndroidTest.pdf.TetraPdfDocument;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Renders one document's pages with PDFBox on the library's worker thread. Only the request last
 * made and not cancelled gets its result.
 */
public class PageView
{
    static
    {
        System.setProperty("java.awt.headless", "true");
    }

    private final TetraPdfDocument _document;
    private final AtomicReference<PdfPageBitmapRequest> _pendingRequest = new AtomicReference<PdfPageBitmapRequest>();
    private PDDocument _pdDocument = null;
    private PDFRenderer _renderer = null;
    private boolean _closed = false;

    public PageView(TetraPdfDocument document)
    {
        _document = document;
    }

    public void openDocument(PdfPageBitmapRequest request)
    {
        // The worker opens the file before rendering when it is not open yet.
        getPageBitmap(request);
    }

    public void getPageBitmap(final PdfPageBitmapRequest request)
    {
        _pendingRequest.set(request);
        _document.postToWorkerThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (_pendingRequest.get() != request)
                {
                    return;
                }
                RefCountedBitmap bitmap = renderPage(request);
                if (_pendingRequest.compareAndSet(request, null))
                {
                    _document.onPageBitmapReady(request, bitmap);
                }
                else if (bitmap != null)
                {
                    bitmap.release();
                }
            }
        });
    }

    public void cancelGetPageBitmap()
    {
        _pendingRequest.set(null);
    }

    public synchronized void closeDocument()
    {
        _pendingRequest.set(null);
        _closed = true;
        if (_pdDocument != null)
        {
            try
            {
                _pdDocument.close();
            }
            catch (IOException e)
            {
                DpsLog.w(DpsLogCategory.PDF, e, "PageView cannot close %s", _document.getFilePath());
            }
            _pdDocument = null;
            _renderer = null;
        }
    }

    /**
     * Null past the last page, for an unreadable file or once closed.
     */
    private synchronized RefCountedBitmap renderPage(PdfPageBitmapRequest request)
    {
        if (_closed)
        {
            return null;
        }
        try
        {
            if (_pdDocument == null)
            {
                _pdDocument = Loader.loadPDF(new File(_document.getFilePath()));
                _renderer = new PDFRenderer(_pdDocument);
                _document.onOpened();
            }
            int pageIndex = request.getPageIndex();
            if (pageIndex < 0 || pageIndex >= _pdDocument.getNumberOfPages())
            {
                return null;
            }
            int width = request.getWidth();
            int height = request.getHeight();

            PDPage page = _pdDocument.getPage(pageIndex);
            PDRectangle box = page.getCropBox();
            boolean turned = page.getRotation() % 180 != 0;
            float pageWidth = turned ? box.getHeight() : box.getWidth();
            float pageHeight = turned ? box.getWidth() : box.getHeight();
            float scale = Math.max(width / pageWidth, height / pageHeight);
            BufferedImage rendered = _renderer.renderImage(pageIndex, scale, ImageType.RGB);

            BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics = scaled.createGraphics();
            graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            graphics.drawImage(rendered, 0, 0, width, height, null);
            graphics.dispose();

            int[] pixels = new int[width * height];
            scaled.getRGB(0, 0, width, height, pixels, 0, width);
            ARBitmapPool pool = ARApp.getBitmapPool();
            Bitmap bitmap = pool.get(width, height);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return new RefCountedBitmap(bitmap, pool._bitmapPool);
        }
        catch (IOException | RuntimeException e)
        {
            DpsLog.w(DpsLogCategory.PDF, e, "PageView cannot render page %d of %s", request.getPageIndex(), _document.getFilePath());
            return null;
        }
    }
}
