package com.ixvafen.ems_AndroidTest.image;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps released bitmaps for reuse by size.
 */
@Singleton
public class BitmapPool {
    private final List<Bitmap> _bitmaps = new ArrayList<Bitmap>();

    @Inject
    public BitmapPool() {
    }

    /**
     * A pooled bitmap of that size, or a new ARGB_8888 one.
     */
    public synchronized Bitmap get(int width, int height) {
        Iterator<Bitmap> iterator = _bitmaps.iterator();
        while (iterator.hasNext()) {
            Bitmap bitmap = iterator.next();
            if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
                iterator.remove();
                return bitmap;
            }
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    public synchronized void put(Bitmap bitmap) {
        _bitmaps.add(bitmap);
    }

    /**
     * Drops the pooled bitmaps (not recycled: a view may still draw one).
     */
    public synchronized void clear() {
        _bitmaps.clear();
    }
}
