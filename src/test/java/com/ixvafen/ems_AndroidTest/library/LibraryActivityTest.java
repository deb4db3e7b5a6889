/*
 * Checks the library screen under Robolectric. Folios are put into the shared LibraryModel before
 * the LibraryActivity is set up. The tests then read the grid's CoverAdapter to see how folios are
 * sorted and grouped into rows, watch the entitlement banner follow sign-in state, and check that
 * a cover loads its preview and opens its folio. Later model changes reach the views through
 * posted work, so the tests idle the main looper, or poll with await, before asserting.
 */
package com.ixvafen.ems_AndroidTest.library;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvafen.ems_AndroidTest.R;
import com.ixvafen.ems_AndroidTest.TestApp;
import com.ixvafen.ems_AndroidTest.folioview.FolioActivity;
import com.ixvafen.ems_AndroidTest.folioview.model.FolioViewModel;
import com.ixvafen.ems_AndroidTest.library.model.LibraryModel;
import com.ixvafen.ems_AndroidTest.model.Folio;
import com.ixvafen.ems_AndroidTest.signal.Signal;
import com.ixvafen.ems_AndroidTest.signal.SignalFactory;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The launcher's grid of covers, the entitlement banner and the covers. */
@RunWith(RobolectricTestRunner.class)
public class LibraryActivityTest {
    /**
     * Kept so a test can drive the same activity on through pause, stop and destroy after setup.
     */
    private ActivityController<LibraryActivity> _controller;
    private LibraryActivity _activity;
    private CoverGridView _grid;
    private CoverAdapter _adapter;
    private LibraryModel _model;

    @Before
    public void setUp() {
        TestApp.start();
        _model = TestApp.get(LibraryModel.class);
    }

    private void start() {
        _controller = Robolectric.buildActivity(LibraryActivity.class).setup();
        _activity = _controller.get();
        _grid = _activity.findViewById(R.id.cover_grid);
        // The grid's adapter is a HeaderViewListAdapter, so the CoverAdapter that groups folios
        // into rows is reached by unwrapping it.
        _adapter = (CoverAdapter) ((HeaderViewListAdapter) _grid.getAdapter()).getWrappedAdapter();
    }

    private Folio put(String id, String title, String uri) {
        Folio folio = new Folio(id, title, uri);
        _model.putFolio(folio);
        return folio;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 1000 times, 10 ms apart, for about ten seconds in all. Each round idles the
        // main looper so results posted back from other threads are delivered, and the final
        // assert fails the test if the condition never held.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The adapter after the grid is measured this wide (mdpi: 1 px = 1 dp). */
    private CoverAdapter at(int widthDp) {
        // An exact width spec makes the grid lay out at exactly this width. That width sets the
        // adapter's column count, and so its row count, before getCount or getItem is read.
        _grid.measure(makeMeasureSpec(widthDp, EXACTLY), makeMeasureSpec(400, EXACTLY));
        return _adapter;
    }

    private int columnsAt(int widthDp) {
        return ((CoverGroup) at(widthDp).getView(0, null, _grid)).getNumColumns();
    }

    @Test
    public void gridShowsSortedFoliosInRowsByWidthAndOrientationAndFollowsTheModel() throws Exception {
        // The ids c, a, b have titles B, B, A. The expected order b, a, c puts title A first and
        // breaks the tie between the two Bs by id, not by insertion order.
        Folio c = put("c", "B", null), a = put("a", "B", null), b = put("b", "A", null);
        start();
        // With three folios, 299 dp gives one column and three rows, and 300 dp gives two columns
        // and two rows (3 / 2 rounded up). At 1024 dp in landscape there are six columns, so all
        // three fit in one row.
        assertEquals(1, columnsAt(299));
        assertEquals(3, _adapter.getCount());
        assertEquals(2, columnsAt(300));
        assertEquals(2, _adapter.getCount());
        RuntimeEnvironment.setQualifiers("land");
        assertEquals(6, columnsAt(1024));
        assertEquals(1, _adapter.getCount());
        assertEquals(Arrays.asList(b, a, c), _adapter.getItem(0));

        Folio d = put("d", "C", null);
        // The model's change reaches the adapter through posted work, so the looper is idled
        // before reading.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(b, a, c, d), at(1024).getItem(0));
        _model.removeFolio("a");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(b, c, d), at(1024).getItem(0));

        put("d", "0", null); // a new title: no add or remove, so only the filter reorders
        assertEquals(Arrays.asList(b, c, d), at(1024).getItem(0));
        // A Filter does its filtering on a background thread and publishes on the main looper, so
        // the new order is polled for rather than read after one idle.
        _adapter.getFilter().filter(null);
        await(() -> at(1024).getItem(0).equals(Arrays.asList(d, b, c)));
    }

    /**
     * Counts the entries in a signal's private _handlers list by reflection. The signal must be a
     * SignalFactory.SignalImpl or the field read throws.
     */
    private static int handlers(Signal<?> signal) throws ReflectiveOperationException {
        Field field = SignalFactory.SignalImpl.class.getDeclaredField("_handlers");
        field.setAccessible(true);
        return ((List<?>) field.get(signal)).size();
    }

    @Test
    public void bannerShowsOnlyWhileSignedOut() throws Exception {
        start();
        View banner = _activity.findViewById(R.id.entitlement_banner_layout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        _model.setSignedIn(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
        _model.setSignedIn(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());

        // A destroyed screen's grid and adapter let go of the models.
        Signal<?> viewModelChanged = _activity._libraryViewModel.getChangedSignal();
        // The counts are taken while the screen is live, so destroying it must drop exactly one
        // handler from each signal.
        int modelHandlers = handlers(_model.getChangedSignal()), viewModelHandlers = handlers(viewModelChanged);
        _controller.pause().stop().destroy();
        assertEquals(modelHandlers - 1, handlers(_model.getChangedSignal()));
        assertEquals(viewModelHandlers - 1, handlers(viewModelChanged));
    }

    @Test
    public void coverShowsTitleThenPreviewAndTapOpensFolio() throws Exception {
        File file = File.createTempFile("folio", ".pdf");
        file.deleteOnExit();
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            document.save(file);
        }
        // Titles A and B place the HTML folio first and the PDF second, so the PDF is cover 1 of
        // the row.
        put("h", "A", "file:///folio/index.html");
        Folio pdf = put("p", "B", "file://" + file.getPath());
        start();

        // The row of covers is taken as the grid's last child, after any header views.
        CoverGroup row = (CoverGroup) _grid.getChildAt(_grid.getChildCount() - 1);
        CoverView cover = row.getCoverView(1);
        // Child 1 of a CoverView is the title text and child 0 the image; the title is there at
        // once, while the preview bitmap arrives later.
        assertEquals("B", ((TextView) cover.getChildAt(1)).getText().toString());
        ImageView image = (ImageView) cover.getChildAt(0);
        await(() -> image.getDrawable() instanceof BitmapDrawable);
        // The non-PDF cover keeps a ColorDrawable rather than a rendered bitmap.
        assertTrue(((ImageView) row.getCoverView(0).getChildAt(0)).getDrawable() instanceof ColorDrawable);

        // The click starts FolioActivity and sets this very Folio instance as the shared
        // FolioViewModel's current folio.
        cover.performClick();
        assertEquals(FolioActivity.class.getName(),
                shadowOf(_activity).getNextStartedActivity().getComponent().getClassName());
        assertSame(pdf, TestApp.get(FolioViewModel.class).getCurrentFolio());
    }
}
