package com.ixvafen.ems_AndroidTest.foliomodel;

import android.net.Uri;

/**
 * A web overlay: its id and the URI of its content
 */
public class WebviewOverlay {
    public final String id;
    public final Uri uri;

    public WebviewOverlay(String id, Uri uri) {
        this.id = id;
        this.uri = uri;
    }
}
