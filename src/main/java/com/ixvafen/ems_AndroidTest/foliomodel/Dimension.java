/*
 * Holds a width and height as final ints; the values are not checked, so zero or negative sizes
 * pass through.
 */
package com.ixvafen.ems_AndroidTest.foliomodel;

public class Dimension {
    private final int _width;
    private final int _height;

    public Dimension(int width, int height) {
        _width = width;
        _height = height;
    }

    public int getWidth() {
        return _width;
    }

    public int getHeight() {
        return _height;
    }
}
