package com.ixvafen.ems_AndroidTest;

import com.ixvafen.ems_AndroidTest.persistence.ApplicationOpenHelper;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.RuntimeEnvironment;

/**
 * Shared test helper: the app as Robolectric started it, with ApplicationOpenHelper's one-per-process
 * counter reset (Robolectric keeps statics between tests while each test gets a new graph).
 */
public final class TestApp {
    private TestApp() {
    }

    public static MainApplication start() {
        try {
            Field count = ApplicationOpenHelper.class.getDeclaredField("_instanceCount");
            count.setAccessible(true);
            ((AtomicInteger) count.get(null)).set(0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    public static <T> T get(Class<T> type) {
        return MainApplication.getApplication().getApplicationGraph().get(type);
    }
}
