package com.ixvafen.ems_AndroidTest.image;

import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A bitmap with one reference for its creator; the last release puts it back in the pool.
 */
public class RefCountedBitmap {
    private final Bitmap _bitmap;
    private final BitmapPool _bitmapPool;
    private final AtomicInteger _refCount = new AtomicInteger(1);

    public RefCountedBitmap(Bitmap bitmap, BitmapPool bitmapPool) {
        _bitmap = bitmap;
        _bitmapPool = bitmapPool;
    }

    public Bitmap getBitmap() {
        return _bitmap;
    }

    public void release() {
        if (_refCount.decrementAndGet() == 0) {
            _bitmapPool.put(_bitmap);
        }
    }
}
