package com.ixvafen.ems_AndroidTest.analytics;

/**
 * Where a clicked URL was opened
 */
public enum UrlDestination {
    IN_WEB_VIEWER,
    EXTERNAL
}
