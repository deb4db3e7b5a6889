package com.ixvafen.ems_AndroidTest.folioview.gesture;

import android.view.GestureDetector;

/**
 * A gesture listener that also decides how much of a scroll is allowed
 */
public interface OnGestureListener extends GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    /**
     * @param scrollDistances The scroll asked for
     * @return The part of it that may happen
     */
    Vector2D allowScroll(Vector2D scrollDistances);

    /**
     * A pair of ints
     */
    class Vector2D {
        public final int x;
        public final int y;

        public Vector2D(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Does nothing and allows every scroll
     */
    class SimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener implements OnGestureListener {
        @Override
        public Vector2D allowScroll(Vector2D scrollDistances) {
            return scrollDistances;
        }
    }
}
