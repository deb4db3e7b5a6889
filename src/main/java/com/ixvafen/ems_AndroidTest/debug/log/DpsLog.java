/*
 * Each overload maps directly onto the android.util.Log method of the same level and passes the
 * Throwable along when one is given. Call sites therefore always name a DpsLogCategory rather than
 * a free tag.
 */
package com.ixvafen.ems_AndroidTest.debug.log;

import android.util.Log;

import java.util.Locale;

/**
 * Logging front end: the tag is the category name, and the message is formatted with
 * String.format(Locale.US, ...) only when arguments are given.
 */
public final class DpsLog {

    /**
     * Private, so the class is used only through its static methods.
     */
    private DpsLog() {
    }

    public static void v(DpsLogCategory category, String format, Object... args) {
        Log.v(category.name(), format(format, args));
    }

    public static void d(DpsLogCategory category, String format, Object... args) {
        Log.d(category.name(), format(format, args));
    }

    public static void i(DpsLogCategory category, String format, Object... args) {
        Log.i(category.name(), format(format, args));
    }

    public static void w(DpsLogCategory category, String format, Object... args) {
        Log.w(category.name(), format(format, args));
    }

    public static void w(DpsLogCategory category, Throwable throwable, String format, Object... args) {
        Log.w(category.name(), format(format, args), throwable);
    }

    public static void e(DpsLogCategory category, String format, Object... args) {
        Log.e(category.name(), format(format, args));
    }

    public static void e(DpsLogCategory category, Throwable throwable) {
        // String.valueOf gives "null" for a null throwable, so the logged message is never null.
        Log.e(category.name(), String.valueOf(throwable), throwable);
    }

    public static void e(DpsLogCategory category, Throwable throwable, String format, Object... args) {
        Log.e(category.name(), format(format, args), throwable);
    }

    private static String format(String format, Object... args) {
        // With no arguments the text is not parsed, so "50% done" is logged as written. With
        // arguments, Locale.US keeps output fixed: %.1f of 2.5 gives "2.5" whatever the device
        // locale.
        if (args == null || args.length == 0) {
            return format;
        }
        return String.format(Locale.US, format, args);
    }
}
