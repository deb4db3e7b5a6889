/*
 * Web view for the HTML library: the constructor exposes a LibraryApiMediator to the page as
 * nativeBridge, and loadContent loads the bundled page and always returns true.
 */
package com.ixvafen.ems_AndroidTest.library;

import android.content.Context;

import com.ixvafen.ems_AndroidTest.jsapi.LibraryApiMediator;
import com.ixvafen.ems_AndroidTest.webview.DpsAbstractWebView;

/**
 * The HTML library: shows assets/library/index.html with the library JS API as nativeBridge.
 */
public class LibraryWebView extends DpsAbstractWebView {
    private static final String LIBRARY_URL = "file:///android_asset/library/index.html";

    public LibraryWebView(Context context) {
        super(context, null);

        // The interface is added in the constructor, before loadContent, so the page can reach it
        // once loaded.
        addJavascriptInterface(new LibraryApiMediator(this), "nativeBridge");
    }

    @Override
    public boolean loadContent() {
        loadUrl(LIBRARY_URL);
        return true;
    }
}
