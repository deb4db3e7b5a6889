/*
 * Checks that starting the app fills ARApp's screen dimension from the app's display metrics and
 * that init with the app leaves a working bitmap pool. It also checks that the current activity
 * follows the newest live activity and becomes null once the last one is destroyed.
 */
package com.ixvafen.ems_AndroidTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.adobe.reader.ARApp;
import com.ixvafen.ems_AndroidTest.library.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
    @Test
    public void startInjectsStaticsAndTracksCurrentActivity() {
        MainApplication app = TestApp.start();
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, ARApp.getDeviceScreenDimension().getWidth());
        ARApp.init(app);
        assertNotNull(ARApp.getBitmapPool().get(2, 2));

        ActivityController<SettingsActivity> first = Robolectric.buildActivity(SettingsActivity.class).setup();
        assertSame(first.get(), MainApplication.getCurrentActivity());
        ActivityController<SettingsActivity> second = Robolectric.buildActivity(SettingsActivity.class).setup();
        // Destroying the older activity must leave the newer one current, so the older activity's
        // teardown must not clear a different activity.
        first.pause().stop().destroy();
        assertSame(second.get(), MainApplication.getCurrentActivity());
        second.pause().stop().destroy();
        // With both activities destroyed, none is left to be current.
        assertNull(MainApplication.getCurrentActivity());
    }
}
