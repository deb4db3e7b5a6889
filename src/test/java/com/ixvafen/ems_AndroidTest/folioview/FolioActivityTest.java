/*
 * Tests FolioActivity through the LibraryModel and FolioViewModel taken from the app graph. A PDF
 * folio shows one child per page, switching the current folio swaps in a web view, navto links
 * open another folio and goto links open the library.
 */
package com.ixvafen.ems_AndroidTest.folioview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.ixvafen.ems_AndroidTest.TestApp;
import com.ixvafen.ems_AndroidTest.content.overlays.web.WebOverlayView;
import com.ixvafen.ems_AndroidTest.folioview.model.FolioViewModel;
import com.ixvafen.ems_AndroidTest.library.LibraryActivity;
import com.ixvafen.ems_AndroidTest.library.model.LibraryModel;
import com.ixvafen.ems_AndroidTest.model.Folio;

import java.io.File;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FolioActivityTest {
    private LibraryModel _library;
    private FolioViewModel _model;

    /**
     * Runs before each test so that the models come from a freshly started app before any activity
     * is built.
     */
    @Before
    public void setUp() {
        TestApp.start();
        _library = TestApp.get(LibraryModel.class);
        _model = TestApp.get(FolioViewModel.class);
    }

    private Folio put(String id, String uri) {
        _library.putFolio(new Folio(id, id, uri));
        // Returns the entry as the library stores it; later assertions compare it by identity with
        // the current folio.
        return _library.getFolios().get(id);
    }

    private static ViewGroup content(FolioActivity a) {
        // The activity's root view is the first child of the content frame.
        return (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void showsPdfPagesThenTheNewCurrentFolio() throws Exception {
        File f = File.createTempFile("folio", ".pdf");
        f.deleteOnExit();
        // Two blank pages are written, so the page container should end up with exactly two
        // children.
        try (PDDocument d = new PDDocument()) {
            d.addPage(new PDPage());
            d.addPage(new PDPage());
            d.save(f);
        }
        _model.setCurrentFolio(put("p", "file://" + f.getPath()));
        FolioActivity a = Robolectric.buildActivity(FolioActivity.class).setup().get();
        ViewGroup pages = (ViewGroup) content(a).getChildAt(0);
        // Pages arrive asynchronously, so the loop sleeps and drains the main looper until both
        // are in, giving up after 500 rounds of 10 ms, about 5 seconds.
        for (int i = 0; i < 500 && pages.getChildCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, pages.getChildCount());
        assertTrue(pages.getChildAt(1) instanceof ImageView);

        // Changing the current folio while the activity is open must replace its content with a
        // web view that loads the new URI.
        _model.setCurrentFolio(put("h", "file:///android_asset/h.html"));
        assertEquals("file:///android_asset/h.html", shadowOf((WebView) content(a)).getLastLoadedUrl());
    }

    @Test
    public void navtoOpensAFolioAndGotoTheLibrary() {
        Folio b = put("b", "file:///b.html");
        _model.setCurrentFolio(put("a", "file:///a.html"));
        FolioActivity a = Robolectric.buildActivity(FolioActivity.class).setup().get();
        WebView v = (WebView) content(a);
        WebViewClient c = shadowOf(v).getWebViewClient();

        // An unknown navto target is still consumed, but the current folio stays a and the miss is
        // logged under NAVIGATION.
        assertTrue(c.shouldOverrideUrlLoading(v, "navto://nope"));
        assertEquals("a", _model.getCurrentFolio().getId());
        assertEquals("No folio for navto://nope", ShadowLog.getLogsForTag("NAVIGATION").get(0).msg);

        assertTrue(c.shouldOverrideUrlLoading(v, "navto://b"));
        assertSame(b, _model.getCurrentFolio());
        assertEquals("file:///b.html", shadowOf((WebOverlayView) content(a)).getLastLoadedUrl());
        assertNull(shadowOf(a).getNextStartedActivity());

        assertTrue(c.shouldOverrideUrlLoading(v, "goto://library"));
        assertEquals(LibraryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
