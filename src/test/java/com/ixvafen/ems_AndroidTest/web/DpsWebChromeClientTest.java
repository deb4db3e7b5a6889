/*
 * Opens FolioActivity on a folio with a file URL and takes the WebView from the first child of the
 * content view. It then checks the DpsWebChromeClient set on that view (console logging, alerts
 * and database quota) and the view's settings.
 */
package com.ixvafen.ems_AndroidTest.web;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.util.Log;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.ConsoleMessage.MessageLevel;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixvafen.ems_AndroidTest.TestApp;
import com.ixvafen.ems_AndroidTest.folioview.FolioActivity;
import com.ixvafen.ems_AndroidTest.folioview.model.FolioViewModel;
import com.ixvafen.ems_AndroidTest.library.model.LibraryModel;
import com.ixvafen.ems_AndroidTest.model.Folio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DpsWebChromeClientTest {
    private WebView _v;

    @Before
    public void setUp() {
        TestApp.start();
        LibraryModel lib = TestApp.get(LibraryModel.class);
        lib.putFolio(new Folio("a", "A", "file:///a.html"));
        TestApp.get(FolioViewModel.class).setCurrentFolio(lib.getFolios().get("a"));
        FolioActivity a = Robolectric.buildActivity(FolioActivity.class).setup().get();
        _v = (WebView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void consoleAlertsAndQuota() {
        DpsWebChromeClient c = (DpsWebChromeClient) shadowOf(_v).getWebChromeClient();
        MessageLevel[] levels = {MessageLevel.ERROR, MessageLevel.LOG, MessageLevel.WARNING, MessageLevel.TIP};
        // The expected log level for each console level, in order: ERROR to ERROR, LOG to INFO,
        // WARNING to WARN, TIP to DEBUG.
        int[] types = {Log.ERROR, Log.INFO, Log.WARN, Log.DEBUG};
        for (int i = 0; i < 4; i++) {
            ShadowLog.clear();
            // The client reports each message as handled and logs it under WEBVIEW, as the text
            // plus an indented "at source:line" line.
            assertTrue(c.onConsoleMessage(new ConsoleMessage("m", "s.js", i, levels[i])));
            ShadowLog.LogItem item = ShadowLog.getLogsForTag("WEBVIEW").get(0);
            assertEquals(types[i], item.type);
            assertEquals("m\n    at s.js:" + i, item.msg);
        }

        int[] answers = {0};
        JsResult alert = new JsResult(r -> answers[0]++);
        // With alerts off, the client reports the alert as handled and confirms the result itself,
        // which runs the callback once.
        assertTrue(c.onJsAlert(_v, "u", "hi", alert));
        assertTrue(alert.getResult());
        c.setJsAlertsEnabled(true);
        // Once alerts are enabled, the client returns false and leaves the result alone, so the
        // callback count stays at one.
        assertFalse(c.onJsAlert(_v, "u", "hi", new JsResult(r -> answers[0]++)));
        assertEquals(1, answers[0]);

        long[] quota = {0};
        // With zero current and total quota and an estimated size of 5, the updater is given 10.
        c.onExceededDatabaseQuota("u", "db", 0, 5, 0, q -> quota[0] = q);
        assertEquals(10, quota[0]);
    }

    @Test
    public void viewerSettingsEnableScriptsAndStorage() {
        WebSettings s = _v.getSettings();
        assertTrue(s.getJavaScriptEnabled() && s.getDomStorageEnabled() && s.getDatabaseEnabled());
    }
}
