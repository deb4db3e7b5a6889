/*
 * Reads the screen size in pixels and the orientation from the injected context's resources. Both
 * are looked up fresh on every call rather than cached, so they follow configuration changes such
 * as rotation.
 */
package com.ixvafen.ems_AndroidTest.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.ixvafen.ems_AndroidTest.foliomodel.Dimension;
import com.ixvafen.ems_AndroidTest.model.Orientation;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DeviceUtils {
    private final Context _context;

    @Inject
    public DeviceUtils(Context context) {
        _context = context;
    }

    /**
     * The display size in pixels, from the display metrics.
     */
    public Dimension getUsableScreenDimensions() {
        DisplayMetrics metrics = _context.getResources().getDisplayMetrics();
        return new Dimension(metrics.widthPixels, metrics.heightPixels);
    }

    public Orientation getCurrentOrientation() {
        int orientation = _context.getResources().getConfiguration().orientation;
        // Every value other than landscape counts as portrait, including undefined and square.
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? Orientation.LANDSCAPE : Orientation.PORTRAIT;
    }
}
