/*
 * Decides whether a DpsAbstractWebView claims each gesture, and reports overlay interaction to
 * analytics. A hidden view claims taps, and a single tap loads its content. For WebOverlayView
 * instances, every down event starts tracking, and a successful tap-load of an HTTP overlay URI is
 * reported as a URL click. Scroll distances pass through unchanged.
 */
package com.ixvafen.ems_AndroidTest.webview;

import android.view.MotionEvent;
import android.view.View;

import com.ixvafen.ems_AndroidTest.MainApplication;
import com.ixvafen.ems_AndroidTest.analytics.TrackerService;
import com.ixvafen.ems_AndroidTest.analytics.UrlDestination;
import com.ixvafen.ems_AndroidTest.content.overlays.web.WebOverlayView;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLog;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLogCategory;
import com.ixvafen.ems_AndroidTest.foliomodel.WebviewOverlay;
import com.ixvafen.ems_AndroidTest.foliomodel.parser.OverlayType;
import com.ixvafen.ems_AndroidTest.folioview.gesture.OnGestureListener;
import com.ixvafen.ems_AndroidTest.utils.UriUtils;

import javax.inject.Inject;

/**
 * A gesture listener for web views, which loads hidden web views on tap and tracks
 * interaction with web overlays
 */
public class DpsWebViewGestureListener extends OnGestureListener.SimpleOnGestureListener {
    @Inject TrackerService _trackerService;

    private final DpsAbstractWebView _dpsWebView;

    DpsWebViewGestureListener(DpsAbstractWebView dpsWebView) {
        _dpsWebView = dpsWebView;
        // The tracker is injected here, so the application graph must be ready before a listener
        // is constructed.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Tracking starts on every down event, whether or not the view is visible.
        if (_dpsWebView instanceof WebOverlayView) {
            ((WebOverlayView)_dpsWebView).getTracker().trackStart(false);
        }
        // A hidden view returns true regardless of the interaction setting. A visible view returns
        // true only when user interaction is enabled; otherwise it returns false.
        return _dpsWebView.getVisibility() != View.VISIBLE || _dpsWebView.isUserInteractionEnabled();
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Only a hidden view acts on a tap; a visible one returns false and leaves the tap
        // unhandled here.
        if (_dpsWebView.getVisibility() != View.VISIBLE) {
            // DpsWebView was hidden, so if they tap on it, it will reload it!
            if (_dpsWebView.loadContent() && _dpsWebView instanceof WebOverlayView) {
                // A click is tracked only when loadContent reports success and the view is an
                // overlay. Non-HTTP URIs, such as file URIs, are not tracked.
                WebviewOverlay folioOverlay = ((WebOverlayView)_dpsWebView).getFolioOverlay();
                if (UriUtils.isHttpUri(folioOverlay.uri)) {
                    _trackerService.trackURLClicks(folioOverlay.uri.toString(), UrlDestination.IN_WEB_VIEWER, folioOverlay.id, OverlayType.WEBVIEW);
                }
            }
            // Consume the event being a web view
            return true;
        }
        return false;
    }

    @Override
    public OnGestureListener.Vector2D allowScroll(OnGestureListener.Vector2D scrollDistances) {
        // The distances are returned unchanged, so this listener never limits scrolling.
        DpsLog.d(DpsLogCategory.WEBVIEW, "WebOverlayView allowScroll [%d, %d]", scrollDistances.x, scrollDistances.y);
        return scrollDistances;
    }

}
