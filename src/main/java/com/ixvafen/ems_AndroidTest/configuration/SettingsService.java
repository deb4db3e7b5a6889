package com.ixvafen.ems_AndroidTest.configuration;

import android.content.Context;

import com.ixvafen.ems_AndroidTest.debug.log.DpsLog;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLogCategory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's settings from assets/settings.properties, read once. A missing file means no settings.
 */
@Singleton
public class SettingsService {
    private static final String SETTINGS_FILE = "settings.properties";

    private final Properties _properties = new Properties();

    @Inject
    public SettingsService(Context context) {
        try {
            InputStream in = context.getAssets().open(SETTINGS_FILE);
            try {
                _properties.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            DpsLog.w(DpsLogCategory.LIBRARY, e, "Unable to read %s", SETTINGS_FILE);
        }
    }

    /**
     * @return the setting as a Boolean ("true", any case, is true), or null when it is absent
     */
    public Boolean getBoolean(String key) {
        String value = _properties.getProperty(key);
        return value == null ? null : Boolean.valueOf(value.trim());
    }

    public boolean isAdobeContentViewer() {
        return Boolean.TRUE.equals(getBoolean("ContentViewer"));
    }
}
