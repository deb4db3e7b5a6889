/*
 * Applies the settings a WebView needs to show viewer content: DOM storage, database storage,
 * JavaScript, and remote debugging tied to whether the app is debuggable. It keeps no state, so
 * the single injected instance can configure any number of views.
 */
package com.ixvafen.ems_AndroidTest.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.webkit.WebView;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class WebViewUtils {
    /**
     * Constructor
     */
    @Inject
    public WebViewUtils() {

    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public void applyViewerConfig(WebView webView) {
        webView.getSettings().setDomStorageEnabled(true);
        // Below KitKat the database path must be set by hand; it points at the app's private
        // "webdb" directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // This is deprecated in KitKat, but for older versions, we have no alternative
            @SuppressWarnings("deprecation")
            File webdbDirectory = webView.getContext().getDir("webdb", Context.MODE_PRIVATE);
            webView.getSettings().setDatabasePath(webdbDirectory.getPath());
        }
        webView.getSettings().setDatabaseEnabled(true);

        webView.getSettings().setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Release builds lack FLAG_DEBUGGABLE, so remote debugging is switched off for them.
            // The setting is static and covers every WebView in the process.
            boolean debuggable = (webView.getContext().getApplicationInfo().flags
                    & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            WebView.setWebContentsDebuggingEnabled(debuggable);
        }
    }
}
