/*
 * Subscribes to FolioViewModel, shows the current folio, and rebuilds its content each time the
 * folio changes, until onDestroy unsubscribes and releases everything. A folio with a PDF path is
 * opened through PdfLibrary and rendered page by page into a vertical LinearLayout inside a
 * ScrollView. Any other folio shows its content URI in a WebOverlayView. Render results are posted
 * to the UI thread and compared with the document current there, so results for a replaced
 * document are released instead of shown.
 */
package com.ixvafen.ems_AndroidTest.folioview;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ixvafen.ems_AndroidTest.MainApplication;
import com.ixvafen.ems_AndroidTest.content.overlays.web.WebOverlayView;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLog;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLogCategory;
import com.ixvafen.ems_AndroidTest.foliomodel.WebviewOverlay;
import com.ixvafen.ems_AndroidTest.folioview.model.FolioViewModel;
import com.ixvafen.ems_AndroidTest.image.RefCountedBitmap;
import com.ixvafen.ems_AndroidTest.model.Folio;
import com.ixvafen.ems_AndroidTest.pdf.PdfDocument;
import com.ixvafen.ems_AndroidTest.pdf.PdfLibrary;
import com.ixvafen.ems_AndroidTest.pdf.PdfPageBitmapRequest;
import com.ixvafen.ems_AndroidTest.signal.ChangeSignalMessage;
import com.ixvafen.ems_AndroidTest.signal.Signal;
import com.ixvafen.ems_AndroidTest.utils.concurrent.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The reader: shows the current folio, as its PDF pages one under another or as web content.
 */
public class FolioActivity extends Activity {
    @Inject FolioViewModel _folioViewModel;
    @Inject PdfLibrary _pdfLibrary;
    @Inject ThreadUtils _threadUtils;

    /**
     * How long to wait before asking again when the document refuses a page request.
     */
    private static final long RETRY_DELAY_MS = 50;

    private final Handler _handler = new Handler(Looper.getMainLooper());
    private PdfDocument _pdfDocument;
    /**
     * Written on the renderer's thread and read on the UI thread, hence volatile. It is true only
     * between submitting a request and its listener running.
     */
    private volatile boolean _pageRequestPending = false;
    private LinearLayout _pageLayout;
    /**
     * Holds one reference per shown page; clearFolio releases each one so it can go back to its
     * pool once no other reference remains.
     */
    private final List<RefCountedBitmap> _pageBitmaps = new ArrayList<RefCountedBitmap>();
    private WebOverlayView _webOverlayView;

    private final Signal.Handler<ChangeSignalMessage<Folio>> _currentFolioChangedHandler = new Signal.Handler<ChangeSignalMessage<Folio>>() {
        @Override
        public void onDispatch(final ChangeSignalMessage<Folio> message) {
            // View changes are posted to the UI thread, whichever thread dispatched the change.
            _threadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showFolio(message.getNewValue());
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getApplication().getApplicationGraph().inject(this);

        // Subscribing before the first showFolio means a change made right after it is not missed.
        _folioViewModel.getCurrentFolioChangedSignal().add(_currentFolioChangedHandler);
        showFolio(_folioViewModel.getCurrentFolio());
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing first keeps a later change from showing a folio in a destroyed activity.
        _folioViewModel.getCurrentFolioChangedSignal().remove(_currentFolioChangedHandler);
        clearFolio();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A hidden overlay gets no touches from its parent: hand them over, so a tap reloads it.
        if (_webOverlayView != null && _webOverlayView.getVisibility() != View.VISIBLE) {
            return _webOverlayView.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    private void showFolio(Folio folio) {
        // Clearing first releases the previous document, bitmaps and web view, even when the new
        // folio is null.
        clearFolio();
        if (folio == null) {
            return;
        }
        DpsLog.d(DpsLogCategory.ACTIVITY, "Showing folio %s", folio.getId());

        String pdfPath = folio.getPdfPath();
        if (pdfPath != null) {
            _pdfDocument = _pdfLibrary.newPdfDocument(pdfPath);
            // A null document ends here, with the error logged and no page requested.
            if (_pdfDocument == null) {
                DpsLog.e(DpsLogCategory.PDF, "Cannot open %s", pdfPath);
                return;
            }
            ScrollView scrollView = new ScrollView(this);
            _pageLayout = new LinearLayout(this);
            _pageLayout.setOrientation(LinearLayout.VERTICAL);
            scrollView.addView(_pageLayout);
            setContentView(scrollView);
            // Starts the chain at the first page; the listener requests each later page one at a
            // time.
            requestPage(_pdfDocument, 0);
        } else {
            _webOverlayView = new WebOverlayView(this, new WebviewOverlay(folio.getId(), Uri.parse(folio.getContentUri())));
            setContentView(_webOverlayView);
            // The result is not checked; when the URI cannot be resolved, the overlay stays
            // unloaded.
            _webOverlayView.loadContent();
        }
    }

    /**
     * Renders one page at the display width; when it arrives it is added and the next one asked
     * for, until the first missing page.
     */
    private void requestPage(final PdfDocument document, final int pageIndex) {
        // Each page is sized from the current display width with a fixed 1.3 ratio; for example,
        // 1080 px wide gives 1404 px high.
        final int width = getResources().getDisplayMetrics().widthPixels;
        final int height = (int) (width * 1.3f);
        PdfPageBitmapRequest request = new PdfPageBitmapRequest(pageIndex, width, height, new PdfPageBitmapRequest.Listener() {
            @Override
            public void onPageBitmap(PdfPageBitmapRequest request, final RefCountedBitmap bitmap) {
                // Runs on the renderer's worker thread.
                _pageRequestPending = false;
                if (bitmap == null) {
                    return;
                }
                // The listener owns the bitmap's reference; it is released when the page goes.
                _threadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The comparison runs on the UI thread, where clearFolio also runs, so it
                        // reliably tells a stale result from a current one.
                        if (document != _pdfDocument) {
                            // Another folio is showing now.
                            bitmap.release();
                            return;
                        }
                        _pageBitmaps.add(bitmap);
                        ImageView pageView = new ImageView(FolioActivity.this);
                        pageView.setImageBitmap(bitmap.getBitmap());
                        _pageLayout.addView(pageView, new LinearLayout.LayoutParams(width, height));
                        // Requesting the next page only at this point keeps at most one of this
                        // activity's requests pending at a time.
                        requestPage(document, pageIndex + 1);
                    }
                });
            }
        });

        // Set before submitting, so clearFolio can cancel the request if the folio changes while
        // the page is rendering.
        _pageRequestPending = true;
        try {
            document.getPageBitmapAsync(request);
        } catch (UnsupportedOperationException e) {
            // The document is shared with the library's previews, which may have a page pending:
            // ask again a little later.
            _pageRequestPending = false;
            _handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The retry is dropped if the folio was changed or cleared during the delay.
                    if (document == _pdfDocument) {
                        requestPage(document, pageIndex);
                    }
                }
            }, RETRY_DELAY_MS);
        }
    }

    private void clearFolio() {
        if (_pdfDocument != null) {
            // Only our own pending page is cancelled; the document may be shared.
            if (_pageRequestPending) {
                _pdfDocument.cancelGetPageBitmap();
                _pageRequestPending = false;
            }
            // Releases this activity's hold on the document after any cancel. Nulling the field
            // makes late page results fail the identity check, so they are released.
            _pdfDocument.release();
            _pdfDocument = null;
        }
        for (RefCountedBitmap bitmap : _pageBitmaps) {
            bitmap.release();
        }
        _pageBitmaps.clear();
        _pageLayout = null;
        if (_webOverlayView != null) {
            // destroy frees the web view; nulling the field stops dispatchTouchEvent from
            // forwarding touches to it.
            _webOverlayView.destroy();
            _webOverlayView = null;
        }
    }
}
