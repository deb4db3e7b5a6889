package com.ixvafen.ems_AndroidTest.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.ixvafen.ems_AndroidTest.MainApplication;
import com.ixvafen.ems_AndroidTest.folioview.gesture.OnGestureListener;
import com.ixvafen.ems_AndroidTest.web.DpsWebChromeClient;
import com.ixvafen.ems_AndroidTest.web.WebViewUtils;

/**
 * The base of the app's web views: viewer settings, the bridge clients and interface, and
 * gestures. It stays hidden until its page has finished loading.
 */
@SuppressLint("ViewConstructor")
public abstract class DpsAbstractWebView extends WebView implements JavascriptEventHandler {
    private final DpsWebViewGestureListener _gestureListener;
    private final GestureDetector _gestureDetector;

    /**
     * Set from the bridge thread by onJSEvent, read on the UI thread.
     */
    private volatile GestureTarget _gestureTarget = GestureTarget.UNKNOWN;

    @SuppressLint({"AddJavascriptInterface", "JavascriptInterface"})
    public DpsAbstractWebView(Context context, String overlayId) {
        super(context);
        MainApplication.getApplication().getApplicationGraph().get(WebViewUtils.class).applyViewerConfig(this);
        setWebViewClient(new DpsWebViewClient());
        setWebChromeClient(new DpsWebChromeClient());
        addJavascriptInterface(new DpsWebViewJavascriptInterface(this, overlayId), "nativeWebView");

        _gestureListener = new DpsWebViewGestureListener(this);
        _gestureDetector = new GestureDetector(context, _gestureListener);

        setVisibility(View.INVISIBLE);
    }

    /**
     * Loads the view's content.
     *
     * @return false when the content cannot be loaded
     */
    public abstract boolean loadContent();

    /**
     * Called by DpsWebViewClient when the page has finished loading and the bridge is in.
     */
    public void onPageFinished() {
        setVisibility(View.VISIBLE);
    }

    public boolean isUserInteractionEnabled() {
        return isEnabled();
    }

    @Override
    public void onJSEvent(String type, int x, int y, int scrollY, int docHeight, boolean consumed) {
        _gestureTarget = consumed ? GestureTarget.WEBVIEW : GestureTarget.CENTRAL;
    }

    @Override
    public boolean canScroll(int scrollDeltaX, int scrollDeltaY, int x, int y) {
        return canScrollHorizontally(scrollDeltaX) || canScrollVertically(scrollDeltaY);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Gestures the page took stay with the page; the page gets every touch.
        boolean handled = _gestureTarget != GestureTarget.WEBVIEW && _gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event) || handled;
    }

    @Override
    public void scrollTo(int x, int y) {
        // The WebView constructor may scroll before the listener exists.
        if (_gestureListener == null) {
            super.scrollTo(x, y);
            return;
        }
        OnGestureListener.Vector2D allowed = _gestureListener.allowScroll(
                new OnGestureListener.Vector2D(x - getScrollX(), y - getScrollY()));
        super.scrollTo(getScrollX() + allowed.x, getScrollY() + allowed.y);
    }
}
