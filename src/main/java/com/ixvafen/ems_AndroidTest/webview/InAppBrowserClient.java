package com.ixvafen.ems_AndroidTest.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A subclass of WebViewClient that loads every URL in the same web view
 */
public class InAppBrowserClient extends WebViewClient{

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link is loaded into this same view. Returning true stops the original request from
        // being handled again by default.
        view.loadUrl(url);
        return true;
    }

}
