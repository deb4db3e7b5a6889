package com.ixvafen.ems_AndroidTest.foliomodel.parser;

/**
 * The kinds of overlay
 */
public enum OverlayType {
    WEBVIEW
}
