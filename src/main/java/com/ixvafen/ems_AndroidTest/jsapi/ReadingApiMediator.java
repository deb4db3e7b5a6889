/*
 * JavaScript bridge mediator for a reading WebView. It registers seven api services in the
 * inherited _services map, each keyed by the service's own name, and supplies the ready and
 * actions event type names used by JsApiMediator.
 */
package com.ixvafen.ems_AndroidTest.jsapi;

import android.webkit.WebView;

import javax.inject.Inject;

public class ReadingApiMediator extends JsApiMediator {
    @Inject TransactionApi _transactionApi;
    @Inject DialogApi _dialogApi;
    @Inject DeviceApi _deviceApi;
    @Inject ConfigurationApi _configurationApi;
    @Inject AnalyticsApi _analyticsApi;
    @Inject ReadingApi _readingApi;
    @Inject FolioDataApi _folioDataApi;

    public ReadingApiMediator(WebView webView) {
        super(webView);

        // Keys come from getName(), so two services that report the same name would leave only the
        // later one in the map.
        _services.put(_readingApi.getName(), _readingApi);
        _services.put(_transactionApi.getName(), _transactionApi);
        _services.put(_dialogApi.getName(),_dialogApi);
        _services.put(_deviceApi.getName(), _deviceApi);
        _services.put(_configurationApi.getName(), _configurationApi);
        _services.put(_analyticsApi.getName(), _analyticsApi);
        _services.put(_folioDataApi.getName(), _folioDataApi);
    }

    protected String getJsApiReadyEventType() {
        return "ReadingAPIReady";
    }

    protected String getJsApiActionsEventType() {
        return "ReadingAPIActions";
    }
}
