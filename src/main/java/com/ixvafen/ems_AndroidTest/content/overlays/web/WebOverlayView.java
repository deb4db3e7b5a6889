/*
 * Builds a web view for one WebviewOverlay, injects its services from the application graph, and
 * wires an OverlayTracker and a ReadingApiMediator to it. Callers such as FolioActivity construct
 * it, set it as content and then call loadContent. loadContent loads the URI only when
 * UriUtils.isResolvableUri accepts it, given the injected NetworkUtils.
 */
package com.ixvafen.ems_AndroidTest.content.overlays.web;

import android.annotation.SuppressLint;
import android.content.Context;

import com.ixvafen.ems_AndroidTest.MainApplication;
import com.ixvafen.ems_AndroidTest.analytics.OverlayTracker;
import com.ixvafen.ems_AndroidTest.analytics.TrackerService;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLog;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLogCategory;
import com.ixvafen.ems_AndroidTest.foliomodel.WebviewOverlay;
import com.ixvafen.ems_AndroidTest.foliomodel.parser.OverlayType;
import com.ixvafen.ems_AndroidTest.jsapi.ReadingApiMediator;
import com.ixvafen.ems_AndroidTest.utils.NetworkUtils;
import com.ixvafen.ems_AndroidTest.utils.UriUtils;
import com.ixvafen.ems_AndroidTest.webview.DpsAbstractWebView;

import javax.inject.Inject;

/**
 * Shows a web overlay of a folio, with the reading JS API as nativeBridge.
 */
@SuppressLint("ViewConstructor")
public class WebOverlayView extends DpsAbstractWebView {
    @Inject TrackerService _trackerService;
    @Inject NetworkUtils _networkUtils;

    private final WebviewOverlay _folioOverlay;
    private final OverlayTracker _tracker;

    @SuppressLint({"AddJavascriptInterface", "JavascriptInterface"})
    public WebOverlayView(Context context, WebviewOverlay folioOverlay) {
        super(context, folioOverlay.id);
        // Field injection has to run before the tracker is built, because _trackerService is null
        // until this call.
        MainApplication.getApplication().getApplicationGraph().inject(this);

        _folioOverlay = folioOverlay;
        _tracker = new OverlayTracker(_trackerService, folioOverlay.id, OverlayType.WEBVIEW);

        // Page scripts reach the reading API as the global nativeBridge object; the mediator is
        // given this view.
        addJavascriptInterface(new ReadingApiMediator(this), "nativeBridge");
    }

    public WebviewOverlay getFolioOverlay() {
        return _folioOverlay;
    }

    public OverlayTracker getTracker() {
        return _tracker;
    }

    /**
     * Loads the overlay's URI when it can be resolved; otherwise the view stays hidden.
     */
    @Override
    public boolean loadContent() {
        // The check runs on every call, so a later call can succeed once the URI becomes
        // resolvable.
        if (!UriUtils.isResolvableUri(_folioOverlay.uri, _networkUtils)) {
            DpsLog.w(DpsLogCategory.WEBVIEW, "Cannot load overlay %s: %s", _folioOverlay.id, _folioOverlay.uri);
            // Returning false tells the caller nothing was loaded; FolioActivity does not check
            // the result.
            return false;
        }
        loadUrl(_folioOverlay.uri.toString());
        return true;
    }
}
