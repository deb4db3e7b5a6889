package com.ixvafen.ems_AndroidTest.webview;

import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.ixvafen.ems_AndroidTest.MainApplication;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLog;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLogCategory;
import com.ixvafen.ems_AndroidTest.foliomodel.parser.OverlayType;
import com.ixvafen.ems_AndroidTest.folioview.controller.NavigationController;
import com.ixvafen.ems_AndroidTest.utils.ExternalIntentHandler;
import com.ixvafen.ems_AndroidTest.utils.UriUtils;
import com.ixvafen.ems_AndroidTest.utils.concurrent.ThreadUtils;
import com.google.common.base.Strings;

import javax.inject.Inject;

/**
 * This is a class that will be exposed as a javascript interface to the web view.
 */
public class DpsWebViewJavascriptInterface {

    /**
     * Handles NavTo/GoTo URIs
     */
    @Inject NavigationController _navigationController;

    /**
     * Hands URIs that can't be shown in the app to external activities
     */
    @Inject ExternalIntentHandler _externalIntentHandler;

    /**
     * Utility to run things on the UI thread
     */
    @Inject ThreadUtils _threadUtils;

    private JavascriptEventHandler _handler;
    private String _webOverlayId;

    /**
     * Constructor
     *
     * @param handler       A delegate that will handle the events posted by the javascript
     *                      interface
     * @param webOverlayId  The ID of the web overlay that these events are part of
     */
    public DpsWebViewJavascriptInterface(JavascriptEventHandler handler, String webOverlayId) {
        // Fields are injected first. A null handler is then rejected with
        // IllegalArgumentException, since every bridge event is forwarded to it.
        MainApplication.getApplication().getApplicationGraph().inject(this);
        if (handler == null) {
            throw new IllegalArgumentException("Handler cannot be null.");
        }
        _handler = handler;
        _webOverlayId = webOverlayId;
    }

    /**
     * This is called by javascript to attempt to open a link in a new window.
     *
     * @param url   URL string to open
     */
    @JavascriptInterface
    public void openInNewWindow(String url) {
        // A null or empty URL is ignored.
        if (Strings.isNullOrEmpty(url)) {
            return;
        }
        DpsLog.d(DpsLogCategory.WEBVIEW, "Attempt open in new window: %s", url);
        final Uri uri = Uri.parse(url);
        if ("navto".equalsIgnoreCase(uri.getScheme())) {
            // @JavascriptInterface methods run on a WebView background thread, so navto and goto
            // navigation is posted to the UI thread.
            _threadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _navigationController.handleNavToUri(uri);
                }
            });
        } else if ("goto".equalsIgnoreCase(uri.getScheme())) {
            _threadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _navigationController.handleGoToUri(uri);
                }
            });
        } else if (UriUtils.isFileUri(uri) || UriUtils.isHttpUri(uri)) {
            // File and HTTP URIs are posted to the UI thread too, since handleUri starts activities.
            _threadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _navigationController.handleUri(uri, true);
                }
            });
        } else {
            // Any other scheme is offered to external activities; if none accepts it, the failure
            // is only logged.
            boolean handled = _externalIntentHandler.handleUriWithAnalytics(uri, _webOverlayId, OverlayType.WEBVIEW);
            if (!handled) {
                DpsLog.e(DpsLogCategory.WEBVIEW, "No available activity for %s", url);
            }
        }
    }

    /**
     * A JS Event passed up from the user's interaction with the web view.
     *
     * @param type        The event type
     * @param consumed    Whether the event was consumed by the page
     */
    @JavascriptInterface
    public void jsEvent(String type, int x, int y, int scrollY, int docHeight, boolean consumed) {
        // scrollY and docHeight are forwarded but not logged.
        DpsLog.d(DpsLogCategory.JS_BRIDGE, "received event! Type: [%s], Position: [%d, %d], consumed: %s", type, x, y, consumed);
        _handler.onJSEvent(type, x, y, scrollY, docHeight, consumed);
    }

    /**
     * Runs on the bridge thread, and the handler's answer is returned synchronously to the calling
     * script.
     */
    @JavascriptInterface
    public boolean api15CanScroll(int scrollDeltaX, int scrollDeltaY, int x, int y) {
        return _handler.canScroll(scrollDeltaX, scrollDeltaY, x, y);
    }
}
