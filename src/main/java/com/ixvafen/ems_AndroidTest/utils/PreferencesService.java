/*
 * Boolean settings go through the injected context both to turn the resource id into the key text
 * and to open the preferences, so a read and a write with the same id meet the same entry.
 */
package com.ixvafen.ems_AndroidTest.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reads and writes the default shared preferences; each key is the string resource given by id.
 */
@Singleton
public class PreferencesService {
    private final Context _context;

    @Inject
    public PreferencesService(Context context) {
        _context = context;
    }

    public boolean getBoolean(int keyResId, boolean defaultValue) {
        return getPreferences().getBoolean(_context.getString(keyResId), defaultValue);
    }

    public void setBoolean(int keyResId, boolean value) {
        // apply writes to disk in the background, but the new value is already visible in memory
        // to the next getBoolean.
        getPreferences().edit().putBoolean(_context.getString(keyResId), value).apply();
    }

    @SuppressWarnings("deprecation")
    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(_context);
    }
}
