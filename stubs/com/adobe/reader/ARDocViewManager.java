/*
 * Stand-in for the Java side of the native PDF renderer, which cannot be had
 * here; it is replaced by a PDFBox-based stand-in.
 */
package com.adobe.reader;

/**
 * Type only: the stand-in has no document views.
 */
public class ARDocViewManager
{
}
