/*
 * Configures the Dagger 1 object graph that MainApplication.onCreate builds with
 * ObjectGraph.create. The injects list names the classes that are entry points of the graph, and
 * staticInjections names the classes whose static fields are filled when injectStatics runs. The
 * application instance serves both as Context and as MainApplication, and the graph can supply
 * itself by way of the application.
 */
package com.ixvafen.ems_AndroidTest;

import android.content.Context;

import com.adobe.reader.ARApp;
import com.ixvafen.ems_AndroidTest.content.overlays.web.WebOverlayView;
import com.ixvafen.ems_AndroidTest.folioview.FolioActivity;
import com.ixvafen.ems_AndroidTest.folioview.model.FolioViewModel;
import com.ixvafen.ems_AndroidTest.image.BitmapPool;
import com.ixvafen.ems_AndroidTest.jsapi.LibraryApiMediator;
import com.ixvafen.ems_AndroidTest.jsapi.ReadingApiMediator;
import com.ixvafen.ems_AndroidTest.library.CoverGridView;
import com.ixvafen.ems_AndroidTest.library.CoverView;
import com.ixvafen.ems_AndroidTest.library.LibraryActivity;
import com.ixvafen.ems_AndroidTest.library.LibraryWebView;
import com.ixvafen.ems_AndroidTest.library.model.LibraryModel;
import com.ixvafen.ems_AndroidTest.library.settings.SettingsActivity;
import com.ixvafen.ems_AndroidTest.model.Folio;
import com.ixvafen.ems_AndroidTest.pdf.PdfLibrary;
import com.ixvafen.ems_AndroidTest.pdf.TetraPdfLibrary;
import com.ixvafen.ems_AndroidTest.persistence.PersistenceManager;
import com.ixvafen.ems_AndroidTest.signal.SignalFactory;
import com.ixvafen.ems_AndroidTest.signal.collection.SignalingArrayList;
import com.ixvafen.ems_AndroidTest.signal.collection.SignalingHashMap;
import com.ixvafen.ems_AndroidTest.utils.ActivityLifecycleService;
import com.ixvafen.ems_AndroidTest.utils.AlertUtils;
import com.ixvafen.ems_AndroidTest.web.WebViewUtils;
import com.ixvafen.ems_AndroidTest.webview.DpsWebViewClient;
import com.ixvafen.ems_AndroidTest.webview.DpsWebViewGestureListener;
import com.ixvafen.ems_AndroidTest.webview.DpsWebViewJavascriptInterface;
import com.ixvafen.ems_AndroidTest.webview.InAppBrowserActivity;

import javax.inject.Singleton;

import dagger.Module;
import dagger.ObjectGraph;
import dagger.Provides;

/**
 * A class missing from injects is not an entry point for graph.inject or get, which WebOverlayView
 * and FolioActivity both use on themselves. A class missing from staticInjections keeps its static
 * fields unset.
 */
@Module(
        injects = {
                ActivityLifecycleService.class,
                Folio.class,
                LibraryActivity.class,
                CoverGridView.class,
                CoverView.class,
                LibraryWebView.class,
                LibraryApiMediator.class,
                FolioActivity.class,
                WebOverlayView.class,
                ReadingApiMediator.class,
                DpsWebViewClient.class,
                DpsWebViewGestureListener.class,
                DpsWebViewJavascriptInterface.class,
                InAppBrowserActivity.class,
                SettingsActivity.class,
                WebViewUtils.class,
                PdfLibrary.class,
                BitmapPool.class,
                LibraryModel.class,
                PersistenceManager.class,
                SignalFactory.class,
                AlertUtils.class,
                FolioViewModel.class
        },
        staticInjections = {
                ARApp.class,
                SignalingArrayList.class,
                SignalingHashMap.class
        }
)
public class MainModule {
    // Kept for the graph's lifetime; every provider below returns it or something reached through
    // it.
    private final MainApplication _application;

    public MainModule(MainApplication application) {
        _application = application;
    }

    @Provides Context provideContext() {
        return _application;
    }

    @Provides MainApplication provideApplication() {
        return _application;
    }

    // Returns the field that MainApplication assigns once ObjectGraph.create returns, so anything
    // injected after onCreate gets the same graph that built it.
    @Provides ObjectGraph provideObjectGraph() {
        return _application.getApplicationGraph();
    }

    // Scoped to the graph, so every PdfLibrary consumer shares one TetraPdfLibrary, created on
    // first request with the Context from provideContext.
    @Provides @Singleton PdfLibrary providePdfLibrary(Context context) {
        return new TetraPdfLibrary(context);
    }
}
