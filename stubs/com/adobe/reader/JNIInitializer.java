/*
 * Stand-in for the Java side of the native PDF renderer, which cannot be had
 * here; it is replaced by a PDFBox-based stand-in.
 */
package com.adobe.reader;

public class JNIInitializer
{
    /**
     * There is no native library to load: always true.
     */
    public static boolean ensureInit(String libraryPath)
    {
        return true;
    }
}
