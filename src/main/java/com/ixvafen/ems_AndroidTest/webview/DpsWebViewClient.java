/*
 * Routes link taps inside web views and injects bridge scripts from app assets into each page.
 * Unresolvable URIs are blocked, navto and goto URIs are handed to NavigationController, and all
 * other links load normally. An early bridge script runs when a page starts, and three more
 * scripts run in a fixed order when it finishes. The view is then cast to DpsAbstractWebView and
 * told the page finished, so only such views may use this client. about:blank pages get no scripts
 * at all.
 */
package com.ixvafen.ems_AndroidTest.webview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvafen.ems_AndroidTest.MainApplication;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLog;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLogCategory;
import com.ixvafen.ems_AndroidTest.folioview.controller.NavigationController;
import com.ixvafen.ems_AndroidTest.utils.NetworkUtils;
import com.ixvafen.ems_AndroidTest.utils.UriUtils;
import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.google.common.io.Closer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.inject.Inject;

/**
 * A subclass of WebViewClient that routes NavTo/GoTo URIs and injects the bridge javascript
 * into loaded pages
 */
public class DpsWebViewClient extends WebViewClient {

    /**
     * Handles NavTo/GoTo URIs
     */
    @Inject
    NavigationController _navigationController;

    /**
     * Network utilities
     */
    @Inject
    NetworkUtils _networkUtils;

    /**
     * Constructor
     */
    public DpsWebViewClient() {
        // Filling the fields here ensures they are set before any WebView callback uses them;
        // MainApplication must already be set up.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
        // This starts as true, so blocked URIs and navto/goto URIs both stay out of the WebView.
        // Only a resolvable URI with another scheme reaches the last branch, which returns false
        // and lets the WebView load it.
        boolean handled = true;
        final Uri uri = Uri.parse(urlString);
        if (!UriUtils.isResolvableUri(uri, _networkUtils)) {
            // Not resolvable, don't load it in the webview.
            DpsLog.d(DpsLogCategory.WEBVIEW, "shouldOverrideUrlLoading TRUE for: %s", urlString);
        } else if ("navto".equalsIgnoreCase(uri.getScheme())) {
            _navigationController.handleNavToUri(uri);
        } else if ("goto".equalsIgnoreCase(uri.getScheme())) {
            _navigationController.handleGoToUri(uri);
        } else {
            DpsLog.d(DpsLogCategory.WEBVIEW, "shouldOverrideUrlLoading FALSE for: %s", urlString);
            handled = false; // Continue loading the url in the webview.
        }

        return handled;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            DpsLog.e(DpsLogCategory.WEBVIEW, "Received Error [\"%d: %s\"] for url: %s", errorCode, description, failingUrl);
            // The error is logged first and then passed on to the base WebViewClient behavior.
            super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // A blank page, such as one loaded to clear the view, gets no early bridge script.
        if (!url.equals("about:blank")) {
            DpsLog.d(DpsLogCategory.WEBVIEW, "onPageStarted for url: %s", url);
            injectJavascript(view, readFile(view,
                    "webview/adobe_event_bridge_early.js"));
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        DpsLog.d(DpsLogCategory.WEBVIEW, "onPageFinished for url: %s", url);
        // The log line above runs even for about:blank; only the script injection is skipped.
        if (!url.equals("about:blank")) {
            // The placeholder token in the script becomes "true" below Jelly Bean (API 16 and up
            // gives "false"), so the bridge knows when it is running on API 15 or lower.
            String adobeEventBridgeJS = readFile(view,
                    "webview/adobe_event_bridge.js")
                        .replace("VALUE_FROM_JAVA__IS_API_15",
                                Boolean.toString(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN));
            injectJavascript(view, adobeEventBridgeJS);

            String walkDomJS = readFile(view,
                    "webview/adobedps_walk_dom_elements.js");
            injectJavascript(view, walkDomJS);

            String newWindowsJS = readFile(view,
                    "webview/adobedps_new_windows.js");
            injectJavascript(view, newWindowsJS);

            ((DpsAbstractWebView)view).onPageFinished();
        }
    }

    @SuppressLint("NewApi")
    private void injectJavascript(WebView view, String js) {
        // Before KitKat there is no evaluateJavascript, so the script runs as a javascript: URL
        // load. From KitKat on, evaluateJavascript is used, and the null callback discards the
        // script's result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            view.loadUrl("javascript:" + js);
        } else {
            view.evaluateJavascript(js, null);
        }
    }

    /**
     * Reads the whole asset as UTF-8 text, or logs the error and returns null when opening or
     * reading fails. Only the stream is registered with the Closer; the reader wraps it, so
     * closing the stream in finally releases both. A failure while closing is ignored.
     */
    private String readFile(WebView view, String assetPath) {
        Closer closer = Closer.create();
        try {
            InputStream in = closer.register(view.getContext().getAssets().open(assetPath));
            Reader reader = new InputStreamReader(in, Charsets.UTF_8);

            return CharStreams.toString(reader);
        } catch (IOException e) {
            DpsLog.e(DpsLogCategory.WEBVIEW, e, "Cannot read %s", assetPath);
            return null;
        } finally {
            try {
                closer.close();
            } catch (IOException e){
                //Ignore
            }
        }
    }

}
