/*
 * Checks the folio web view, its WebViewClient and the JavaScript bridge named nativeWebView, all
 * taken from a FolioActivity opened on folio a, whose content is an http URL. Network state is set
 * through the ConnectivityManager shadow, and setUp starts offline. The tests cover which URLs the
 * client keeps out and the scripts and visibility changes around a page load. They also cover how
 * openInNewWindow routes each scheme once its posted work runs on the main looper, and how a tap
 * loads the overlay unless the page reported taking the touch.
 */
package com.ixvafen.ems_AndroidTest.webview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvafen.ems_AndroidTest.TestApp;
import com.ixvafen.ems_AndroidTest.content.overlays.web.WebOverlayView;
import com.ixvafen.ems_AndroidTest.folioview.FolioActivity;
import com.ixvafen.ems_AndroidTest.folioview.model.FolioViewModel;
import com.ixvafen.ems_AndroidTest.library.LibraryActivity;
import com.ixvafen.ems_AndroidTest.library.model.LibraryModel;
import com.ixvafen.ems_AndroidTest.model.Folio;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DpsWebViewTest {
    /**
     * Serves both as folio a's content and as an ordinary web link.
     */
    private static final String URL = "http://example.com/a";
    private Application _app;
    private FolioViewModel _model;
    private FolioActivity _a;
    private WebOverlayView _v;
    private WebViewClient _c;
    private DpsWebViewJavascriptInterface _js;

    @Before
    public void setUp() {
        _app = TestApp.start();
        LibraryModel lib = TestApp.get(LibraryModel.class);
        lib.putFolio(new Folio("b", "B", "file:///b.html"));
        lib.putFolio(new Folio("a", "A", URL));
        _model = TestApp.get(FolioViewModel.class);
        _model.setCurrentFolio(lib.getFolios().get("a"));
        online(false);
        _a = Robolectric.buildActivity(FolioActivity.class).setup().get();
        _v = (WebOverlayView) ((ViewGroup) _a.findViewById(android.R.id.content)).getChildAt(0);
        _c = shadowOf(_v).getWebViewClient();
        _js = (DpsWebViewJavascriptInterface) shadowOf(_v).getJavascriptInterface("nativeWebView");
    }

    private void online(boolean on) {
        // A null network info leaves no active network, which is how offline is set up here.
        shadowOf((ConnectivityManager) _app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)
                : null);
    }

    private static long logged(String tag, String msg) {
        // Counts the log lines under the tag whose message matches exactly.
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.equals(msg)).count();
    }

    private Intent next() {
        return shadowOf(_app).getNextStartedActivity();
    }

    @Test
    public void clientKeepsUnresolvableUrlsOut() {
        // Offline, the client keeps the http URL and a mailto link out of the view; online, the
        // http URL and a file URL load normally.
        assertTrue(_c.shouldOverrideUrlLoading(_v, URL));
        assertTrue(_c.shouldOverrideUrlLoading(_v, "mailto:a@b.c"));
        online(true);
        assertFalse(_c.shouldOverrideUrlLoading(_v, URL));
        assertFalse(_c.shouldOverrideUrlLoading(_v, "file:///b.html"));
    }

    @Test
    public void bridgeScriptsShowTheViewAndScrollAnswers() {
        List<String> js = new ArrayList<>();
        // A view that records scripts instead of running them, loads nothing, and can scroll only
        // downward, so the client's script and visibility steps can be checked on their own.
        DpsAbstractWebView w = new DpsAbstractWebView(_a, "o") {
            @Override
            public boolean loadContent() {
                return false;
            }

            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                js.add(script);
            }

            @Override
            public boolean canScrollVertically(int direction) {
                return direction > 0;
            }
        };
        WebViewClient c = shadowOf(w).getWebViewClient();
        // An about:blank load injects nothing.
        c.onPageStarted(w, "about:blank", null);
        c.onPageFinished(w, "about:blank");
        assertTrue(js.isEmpty());
        // A real page start injects the event bridge and hides the view.
        c.onPageStarted(w, URL, null);
        assertTrue(js.get(0).contains("window.eventBridge = {"));
        assertEquals(View.INVISIBLE, w.getVisibility());
        // Finishing the page adds three more scripts, one of them declaring isApi15 false, and
        // shows the view again.
        c.onPageFinished(w, URL);
        assertEquals(4, js.size());
        assertTrue(js.get(1).contains("var isApi15 = false;"));
        assertEquals(View.VISIBLE, w.getVisibility());

        DpsWebViewJavascriptInterface i = (DpsWebViewJavascriptInterface) shadowOf(w).getJavascriptInterface("nativeWebView");
        // The answer follows canScrollVertically: a positive second argument gives true and a
        // negative one gives false.
        assertTrue(i.api15CanScroll(0, 1, 0, 0));
        assertFalse(i.api15CanScroll(0, -1, 0, 0));
    }

    @Test
    public void openInNewWindowRoutesByScheme() throws Exception {
        // The bridge is called from a background thread. Its effects are posted to the main
        // looper, so nothing changes until the looper is idled.
        Thread bridge = new Thread(() -> {
            _js.openInNewWindow("navto://b");
            _js.openInNewWindow("http://example.com/p");
            _js.openInNewWindow("goto://library");
        });
        bridge.start();
        bridge.join();
        assertEquals("a", _model.getCurrentFolio().getId());
        assertNull(next());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("b", _model.getCurrentFolio().getId());
        assertEquals(LibraryActivity.class.getName(), next().getComponent().getClassName());

        Intent in = next();
        assertEquals(InAppBrowserActivity.class.getName(), in.getComponent().getClassName());
        // The browser built from the captured intent loads the link that the intent carries.
        WebView w = (WebView) ((ViewGroup) Robolectric.buildActivity(InAppBrowserActivity.class, in).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://example.com/p", shadowOf(w).getLastLoadedUrl());
        // Later links are taken over and loaded in the same browser view.
        assertTrue(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, "http://example.com/q"));
        assertEquals("http://example.com/q", shadowOf(w).getLastLoadedUrl());

        // With no activity for the geo URI, nothing starts and one WEBVIEW line is logged. Once a
        // handler is registered, the intent starts and the click is logged as EXTERNAL.
        _js.openInNewWindow("geo:0,0");
        assertNull(next());
        assertEquals(1, logged("WEBVIEW", "No available activity for geo:0,0"));
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "maps";
        maps.activityInfo.name = "maps.Map";
        shadowOf(_app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0")), maps);
        _js.openInNewWindow("geo:0,0");
        assertEquals("geo:0,0", next().getDataString());
        assertEquals(1, logged("ANALYTICS", "URL click: geo:0,0, destination: EXTERNAL, overlay: a (WEBVIEW)"));

        // An empty URL logs no missing-activity line.
        _js.openInNewWindow("");
        assertEquals(0, logged("WEBVIEW", "No available activity for "));
    }

    private boolean tap() {
        // As the window hands them on, at a point inside the content.
        int[] xy = new int[2];
        _a.findViewById(android.R.id.content).getLocationInWindow(xy);
        long t = SystemClock.uptimeMillis();
        // The down event's return value tells whether the view hierarchy consumed the tap.
        boolean down = _a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0] + 5, xy[1] + 5, 0));
        _a.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, xy[0] + 5, xy[1] + 5, 0));
        // Advances the main looper clock by a second so any delayed work from the tap runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return down;
    }

    @Test
    public void tapLoadsAHiddenOverlayUnlessThePageTookIt() {
        assertNull(shadowOf(_v).getLastLoadedUrl());
        online(true);
        // The page reports a touchstart with the last flag true, and the tap that follows loads
        // nothing.
        _js.jsEvent("touchstart", 5, 5, 0, 100, true);
        tap();
        assertNull(shadowOf(_v).getLastLoadedUrl());

        // With the flag false, the tap is consumed, loads the folio URL and logs one IN_WEB_VIEWER
        // click.
        _js.jsEvent("touchstart", 5, 5, 0, 100, false);
        assertTrue(tap());
        assertEquals(URL, shadowOf(_v).getLastLoadedUrl());
        String click = "URL click: " + URL + ", destination: IN_WEB_VIEWER, overlay: a (WEBVIEW)";
        assertEquals(1, logged("ANALYTICS", click));

        // Once the page has finished loading, another tap logs no second click.
        _c.onPageFinished(_v, URL);
        tap();
        assertEquals(1, logged("ANALYTICS", click));

        // Scrolling the overlay keeps the vertical offset.
        _v.scrollTo(3, 40);
        assertEquals(40, _v.getScrollY());
    }
}
