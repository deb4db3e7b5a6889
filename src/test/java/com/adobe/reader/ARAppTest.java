/*
 * Starts the app and has the graph build PdfLibrary, then checks ARApp's statics against the app's
 * own objects. It also checks how the heap limit is derived, and that close stops the pool from
 * handing back a bitmap that was put into it.
 */
package com.adobe.reader;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import com.ixvafen.ems_AndroidTest.MainApplication;
import com.ixvafen.ems_AndroidTest.TestApp;
import com.ixvafen.ems_AndroidTest.foliomodel.Dimension;
import com.ixvafen.ems_AndroidTest.image.BitmapPool;
import com.ixvafen.ems_AndroidTest.pdf.PdfLibrary;
import com.ixvafen.ems_AndroidTest.utils.DeviceUtils;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class ARAppTest {
    /** ARApp as TetraPdfLibrary's construction leaves it, then closed. */
    @Test public void initAndClose() throws Exception {
        MainApplication app = TestApp.start();
        // The result is unused; the lookup only matters because building the library sets up
        // ARApp.
        TestApp.get(PdfLibrary.class);
        assertSame(app, ARApp.getAppContext());
        BitmapPool pool = TestApp.get(BitmapPool.class);
        assertSame(pool, ARApp.getBitmapPool()._bitmapPool);
        Dimension screen = new DeviceUtils(app).getUsableScreenDimensions();
        assertEquals(screen.getWidth(), ARApp.getDeviceScreenDimension().getWidth());
        assertEquals(screen.getHeight(), ARApp.getDeviceScreenDimension().getHeight());

        // The limit comes from the large memory class (the VM heap size), computed once.
        ShadowSystemProperties.override("dalvik.vm.heapsize", "96m");
        Field limit = ARApp.class.getDeclaredField("sMaxHeapLimit");
        limit.setAccessible(true);
        // Zeroing the cached field makes getMaxHeapLimit compute again from the overridden
        // property rather than reuse a value an earlier test left behind.
        limit.setDouble(null, 0);
        // 96m gives 96 * 1024 = 98304, and 80 percent of that is 78643.2.
        assertEquals(96 * 1024 * 0.8, ARApp.getMaxHeapLimit(), 0.01);

        Bitmap pooled = pool.get(4, 4);
        pool.put(pooled);
        ARApp.close();
        // The bitmap put back before close must not come out of the pool again afterwards.
        assertNotSame(pooled, pool.get(4, 4));
    }
}
