package com.ixvafen.ems_AndroidTest.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.ixvafen.ems_AndroidTest.MainApplication;
import com.ixvafen.ems_AndroidTest.web.WebViewUtils;

/**
 * A plain browser for web links: shows the intent's data URI and keeps every link in the view.
 */
public class InAppBrowserActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebView webView = new WebView(this);
        MainApplication.getApplication().getApplicationGraph().get(WebViewUtils.class).applyViewerConfig(webView);
        webView.setWebViewClient(new InAppBrowserClient());
        setContentView(webView);

        if (getIntent().getData() != null) {
            webView.loadUrl(getIntent().getDataString());
        }
    }
}
