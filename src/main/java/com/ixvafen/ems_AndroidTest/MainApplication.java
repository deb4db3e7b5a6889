package com.ixvafen.ems_AndroidTest;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ixvafen.ems_AndroidTest.signal.Signal;
import com.ixvafen.ems_AndroidTest.utils.ActivityLifecycleService;

import dagger.ObjectGraph;

/**
 * The app's start: builds the injection graph, injects the statics and tracks the current
 * activity.
 */
public class MainApplication extends Application {
    private static MainApplication _application = null;
    private static Activity _currentActivity = null;

    private ObjectGraph _applicationGraph;

    @Override
    public void onCreate() {
        super.onCreate();
        _application = this;

        _applicationGraph = ObjectGraph.create(new MainModule(this));
        // The signaling collections read their static factory in field initializers, so the
        // statics go in before anything else is taken from the graph.
        _applicationGraph.injectStatics();

        ActivityLifecycleService lifecycleService = _applicationGraph.get(ActivityLifecycleService.class);
        lifecycleService.getActivityResumedSignal().add(new Signal.Handler<Activity>() {
            @Override
            public void onDispatch(Activity activity) {
                _currentActivity = activity;
            }
        });
        lifecycleService.getActivityDestroyedSignal().add(new Signal.Handler<Activity>() {
            @Override
            public void onDispatch(Activity activity) {
                if (_currentActivity == activity) {
                    _currentActivity = null;
                }
            }
        });
    }

    public ObjectGraph getApplicationGraph() {
        return _applicationGraph;
    }

    public static MainApplication getApplication() {
        return _application;
    }

    public static Context getAppContext() {
        return _application;
    }

    public static Activity getCurrentActivity() {
        return _currentActivity;
    }
}
