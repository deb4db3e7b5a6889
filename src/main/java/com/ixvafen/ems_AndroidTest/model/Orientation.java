/*
 * The two orientations, portrait and landscape, as plain enum constants.
 */
package com.ixvafen.ems_AndroidTest.model;

public enum Orientation {
    PORTRAIT,
    LANDSCAPE
}
