package com.ixvafen.ems_AndroidTest.webview;

/**
 * Where a gesture will be handled!
 */
public enum GestureTarget {
    /**
     * The gesture is contained with a web view, so it should be handled by the web view
     */
    WEBVIEW,

    /**
     * The gesture does not happen on a web view, so any gesture listeners in WebOverlayView
     * should handle it
     */
    CENTRAL,

    /**
     * Any appropriate responder works
     */
    UNKNOWN

}
