/*
 * Forwards WebView console output and JavaScript alerts into the app log, and grants larger
 * database quotas on request. Each console message is logged at a level matched to its own level,
 * with its source and line appended. Each alert is logged. Unless setJsAlertsEnabled(true) has
 * been called, the alert is then confirmed at once and reported as handled. When alerts are
 * enabled, the result is left alone and the WebView's default alert handling runs.
 */
package com.ixvafen.ems_AndroidTest.web;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.ixvafen.ems_AndroidTest.debug.log.DpsLog;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLogCategory;

/**
 * The web client we'll use to log console messages and JS alerts.
 */
public class DpsWebChromeClient extends WebChromeClient {

    /**
     * Off by default, so every alert is auto-confirmed until setJsAlertsEnabled(true) is called.
     */
    private boolean _jsAlertsEnabled = false;

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Levels other than ERROR, LOG and WARNING, such as TIP or DEBUG, fall through to the
        // debug branch.
        if (ConsoleMessage.MessageLevel.ERROR.equals(consoleMessage.messageLevel())) {
            DpsLog.e(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s",
                    consoleMessage.message(),
                    consoleMessage.sourceId(),
                    consoleMessage.lineNumber());
        } else if (ConsoleMessage.MessageLevel.LOG.equals(consoleMessage.messageLevel())) {
            DpsLog.i(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s",
                    consoleMessage.message(),
                    consoleMessage.sourceId(),
                    consoleMessage.lineNumber());
        } else if (ConsoleMessage.MessageLevel.WARNING.equals(consoleMessage.messageLevel())) {
            DpsLog.w(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s",
                    consoleMessage.message(),
                    consoleMessage.sourceId(),
                    consoleMessage.lineNumber());
        } else {
            DpsLog.d(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s",
                    consoleMessage.message(),
                    consoleMessage.sourceId(),
                    consoleMessage.lineNumber());
        }
        // Returning true marks the message as handled by this client, so the WebView does not
        // print it to its own console log as well.
        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        DpsLog.i(DpsLogCategory.JS_BRIDGE, "Message from JS: \"%s\"", message);

        boolean consumed = false;
        // Confirming the JsResult lets the page's alert() call return, and returning true tells
        // the WebView that no default dialog is needed. When alerts are enabled, false is returned
        // and the result stays open for the default handling.
        if (!_jsAlertsEnabled) {
            result.confirm();
            consumed = true;
        }
        return consumed;
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
                                        long estimatedSize, long totalUsedQuota,
                                        WebStorage.QuotaUpdater quotaUpdater) {
        // The current quota and total usage are ignored; an estimated size of 5 MB yields a new
        // quota of 10 MB.
        quotaUpdater.updateQuota(2 * estimatedSize);
    }

    public void setJsAlertsEnabled(boolean jsAlertsEnabled) {
        _jsAlertsEnabled = jsAlertsEnabled;
    }

}
