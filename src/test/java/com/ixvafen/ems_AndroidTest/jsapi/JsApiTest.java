/*
 * Drives the JavaScript bridge from the native side. A helper posts the bridge-ready and API-ready
 * events to the nativeBridge interface. Each test then changes the models and checks the last
 * javascript: URL loaded into the web view. That URL carries the JSON passed to
 * window.eventBridge.input, with either _initialize or _update.
 */
package com.ixvafen.ems_AndroidTest.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.ixvafen.ems_AndroidTest.R;
import com.ixvafen.ems_AndroidTest.TestApp;
import com.ixvafen.ems_AndroidTest.folioview.FolioActivity;
import com.ixvafen.ems_AndroidTest.folioview.model.FolioViewModel;
import com.ixvafen.ems_AndroidTest.library.LibraryActivity;
import com.ixvafen.ems_AndroidTest.library.LibraryWebView;
import com.ixvafen.ems_AndroidTest.library.model.LibraryModel;
import com.ixvafen.ems_AndroidTest.library.settings.SettingsActivity;
import com.ixvafen.ems_AndroidTest.model.Folio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JsApiTest {
    private LibraryModel _library;

    @Before
    public void setUp() {
        TestApp.start();
        _library = TestApp.get(LibraryModel.class);
        // Each test starts with folio a in the library, so the first folio map and current folio
        // have known content.
        _library.putFolio(new Folio("a", "A", "file:///a.html"));
    }

    @Test
    public void libraryApiInitializesAndPushesFolioMapChanges() {
        // The view under test is built directly with the activity as its context, not taken from
        // the activity's layout.
        LibraryWebView v = new LibraryWebView(Robolectric.buildActivity(LibraryActivity.class).setup().get());
        JsApiMediator m = ready(v, "LibraryAPIReady");
        // The first message carries the whole folio map and the analytics settings; each later
        // change sends only a diff addressed by path.
        expect(v, "{\"path\":\"libraryService\",\"update\":{\"folioMap\":[{\"id\":\"a\",\"title\":\"A\"}]}},"
                + "{\"path\":\"settingsService\",\"update\":{\"analytics\":{\"update\":{\"isEnabled\":true,\"isSupported\":true}}}}",
                "_initialize");
        _library.putFolio(new Folio("b", "B", "file:///b.html"));
        expect(v, "{\"add\":[{\"id\":\"b\",\"title\":\"B\"}],\"path\":\"libraryService.folioMap\"}", "_update");
        // Putting an existing id again with a new title sends only the changed field, addressed to
        // that folio's entry in the map.
        _library.putFolio(new Folio("a", "A2", "file:///a.html"));
        expect(v, "{\"update\":{\"title\":\"A2\"},\"path\":\"libraryService.folioMap['a']\"}", "_update");
        _library.removeFolio("b");
        expect(v, "{\"remove\":[\"b\"],\"path\":\"libraryService.folioMap\"}", "_update");

        String last = shadowOf(v).getLastLoadedUrl();
        // Neither an unknown destination nor malformed JSON may load anything into the view, and
        // together they must produce exactly one error log under JS_BRIDGE.
        m.out(action("nowhere", "{}"));
        m.out("{bad");
        assertEquals(last, shadowOf(v).getLastLoadedUrl());
        assertEquals(1, logged(Log.ERROR));
    }

    @Test
    public void readingApiSendsCurrentFolioAndItsChanges() {
        _library.putFolio(new Folio("b", "B", "file:///b.html"));
        FolioViewModel folioViewModel = TestApp.get(FolioViewModel.class);
        // The current folio is set before the activity is built, so the first message already
        // names folio a.
        folioViewModel.setCurrentFolio(_library.getFolios().get("a"));
        Activity a = Robolectric.buildActivity(FolioActivity.class).setup().get();
        WebView v = (WebView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        ready(v, "ReadingAPIReady");
        expect(v, "{\"path\":\"readingService\",\"update\":{\"currentFolio\":{\"id\":\"a\",\"title\":\"A\"}}}", "_initialize");
        _library.putFolio(new Folio("a", "A2", "file:///a.html"));
        expect(v, "{\"update\":{\"title\":\"A2\"},\"path\":\"readingService.currentFolio\"}", "_update");
        // Switching to another folio resends the whole currentFolio object rather than a field
        // diff.
        folioViewModel.setCurrentFolio(_library.getFolios().get("b"));
        expect(v, "{\"path\":\"readingService\",\"update\":{\"currentFolio\":{\"id\":\"b\",\"title\":\"B\"}}}", "_update");
    }

    @Test
    public void settingsServiceOpensSettingsAndPushesTrackingSwitch() {
        Activity a = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        LibraryWebView v = new LibraryWebView(a);
        JsApiMediator m = ready(v, "LibraryAPIReady");
        // A call with an unknown method and a call with no method each log one warning and start
        // nothing.
        m.out(action("settingsService", "{\"method\":\"other\"}"));
        m.out(action("settingsService", "{}"));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(2, logged(Log.WARN));

        m.out(action("settingsService", "{\"method\":\"displaySettingsDialog\"}"));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), i.getComponent().getClassName());
        Activity s = Robolectric.buildActivity(SettingsActivity.class, i).setup().get();
        ((CheckBox) s.findViewById(R.id.settings_tracker_enabled)).performClick();
        expect(v, "{\"path\":\"settingsService.analytics\",\"update\":{\"isEnabled\":false}}", "_update");
    }

    private static JsApiMediator ready(WebView v, String api) {
        // The object the view registered under nativeBridge is the mediator, so the test can post
        // events the way the page would.
        JsApiMediator m = (JsApiMediator) shadowOf(v).getJavascriptInterface("nativeBridge");
        // The first event names the JavaScript object that outgoing messages go to; the second
        // declares which API the page is ready for.
        m.out("[{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"window.eventBridge\"}},"
                + "{\"event\":{\"type\":\"" + api + "\",\"version\":\"1.0\",\"id\":\"t\"}}]");
        return m;
    }

    private static String action(String destination, String data) {
        return "{\"event\":{\"type\":\"LibraryAPIActions\",\"actions\":[{\"destination\":\"" + destination
                + "\",\"action\":\"call\",\"data\":" + data + "}]}}";
    }

    /**
     * Counts the JS_BRIDGE log entries of the given priority.
     */
    private static long logged(int type) {
        return ShadowLog.getLogsForTag("JS_BRIDGE").stream().filter(l -> l.type == type).count();
    }

    private static void expect(WebView v, String json, String path) {
        // Drains the main looper first so that any push posted there has reached the view before
        // the last URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:window.eventBridge.input([" + json + "],'" + path + "')", shadowOf(v).getLastLoadedUrl());
    }
}
