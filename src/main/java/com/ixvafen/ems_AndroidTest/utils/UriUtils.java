package com.ixvafen.ems_AndroidTest.utils;

import android.net.Uri;

public final class UriUtils {

    private UriUtils() {
    }

    public static boolean isHttpUri(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    public static boolean isFileUri(Uri uri) {
        return "file".equalsIgnoreCase(uri.getScheme());
    }

    /**
     * navto, goto and file URIs resolve; http(s) URIs resolve when the device is online; nothing
     * else does.
     */
    public static boolean isResolvableUri(Uri uri, NetworkUtils networkUtils) {
        String scheme = uri.getScheme();
        if ("navto".equalsIgnoreCase(scheme) || "goto".equalsIgnoreCase(scheme) || isFileUri(uri)) {
            return true;
        }
        if (isHttpUri(uri)) {
            return networkUtils.isOnline();
        }
        return false;
    }
}
