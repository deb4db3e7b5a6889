package com.ixvafen.ems_AndroidTest.webview;

/**
 * Receives the events the bridge javascript posts through DpsWebViewJavascriptInterface
 */
public interface JavascriptEventHandler {

    /**
     * A touch event from the page
     *
     * @param consumed Whether the page took the event
     */
    void onJSEvent(String type, int x, int y, int scrollY, int docHeight, boolean consumed);

    /**
     * @return Whether the view can scroll by the given deltas
     */
    boolean canScroll(int scrollDeltaX, int scrollDeltaY, int x, int y);
}
