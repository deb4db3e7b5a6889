package com.ixvafen.ems_AndroidTest.debug.log;

/**
 * Log categories; each one is used as the android.util.Log tag.
 */
public enum DpsLogCategory {
    JS_BRIDGE,
    PDF,
    ACTIVITY,
    WEBVIEW,
    LIBRARY,
    ANALYTICS,
    NAVIGATION,
    PERSISTENCE
}
