/*
 * Walks AlertUtils.warnUserIfMeteredConnectionBeforeDownload through each outcome, counting how
 * often the go and stop callbacks run. On Wi-Fi, go runs with no dialog. On a mobile network a
 * dialog asks first: positive runs go, negative runs stop, and neutral runs go and silences later
 * warnings. A live SettingsActivity gives the dialog somewhere to show; once it is destroyed and
 * the warning is turned back on, the call runs stop.
 */
package com.ixvafen.ems_AndroidTest.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ixvafen.ems_AndroidTest.MainApplication;
import com.ixvafen.ems_AndroidTest.R;
import com.ixvafen.ems_AndroidTest.TestApp;
import com.ixvafen.ems_AndroidTest.library.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AlertUtilsTest {
    /**
     * Index 0 counts go runs and index 1 counts stop runs.
     */
    private final int[] _runs = new int[2];
    private final Runnable _go = () -> _runs[0]++;
    private final Runnable _stop = () -> _runs[1]++;

    @Test
    public void meteredConnectionWarning() {
        MainApplication app = TestApp.start();
        // Kept open so the warning dialog has an activity to show in.
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        AlertUtils alerts = TestApp.get(AlertUtils.class);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        network(cm, ConnectivityManager.TYPE_WIFI);
        alerts.warnUserIfMeteredConnectionBeforeDownload(_go, _stop);
        assertArrayEquals(new int[] {1, 0}, _runs);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        network(cm, ConnectivityManager.TYPE_MOBILE);
        alerts.warnUserIfMeteredConnectionBeforeDownload(_go, _stop);
        click(AlertDialog.BUTTON_POSITIVE);
        assertArrayEquals(new int[] {2, 0}, _runs);
        alerts.warnUserIfMeteredConnectionBeforeDownload(_go, _stop);
        click(AlertDialog.BUTTON_NEGATIVE);
        assertArrayEquals(new int[] {2, 1}, _runs);
        alerts.warnUserIfMeteredConnectionBeforeDownload(_go, _stop);
        // The neutral choice is remembered: the next call runs go at once and shows no new dialog.
        AlertDialog last = click(AlertDialog.BUTTON_NEUTRAL);
        assertArrayEquals(new int[] {3, 1}, _runs);
        alerts.warnUserIfMeteredConnectionBeforeDownload(_go, _stop);
        assertArrayEquals(new int[] {4, 1}, _runs);
        assertSame(last, ShadowAlertDialog.getLatestAlertDialog());

        // With no activity to show the dialog in, the download is cancelled.
        settings.pause().stop().destroy();
        // Turns the warning back on so the call needs a dialog again.
        alerts._preferencesService.setBoolean(R.string.preference_no_metered_connection_warning, false);
        alerts.warnUserIfMeteredConnectionBeforeDownload(_go, _stop);
        assertArrayEquals(new int[] {4, 2}, _runs);
    }

    private static void network(ConnectivityManager cm, int type) {
        // Makes a connected network of the given type the active one.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static AlertDialog click(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Idling runs any work the click posted before the dialog is checked as closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return dialog;
    }
}
