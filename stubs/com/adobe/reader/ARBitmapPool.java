/*
 * Stand-in for the Java side of the native PDF renderer, which cannot be had
 * here; it is replaced by a PDFBox-based stand-in.
 */
package com.adobe.reader;

import android.graphics.Bitmap;

import com.ixvafen.ems_AndroidTest.image.BitmapPool;

public class ARBitmapPool
{
    /** Package access: PageView hands it to the RefCountedBitmaps it makes. */
    final BitmapPool _bitmapPool;

    public ARBitmapPool(BitmapPool bitmapPool)
    {
        _bitmapPool = bitmapPool;
    }

    public Bitmap get(int width, int height)
    {
        return _bitmapPool.get(width, height);
    }

    public void clear()
    {
        _bitmapPool.clear();
    }

    public void releaseResource()
    {
        _bitmapPool.clear();
    }

    /**
     * Pooled bitmaps stay usable for any document: nothing to do.
     */
    public void onNewPDFDocument()
    {
    }
}
