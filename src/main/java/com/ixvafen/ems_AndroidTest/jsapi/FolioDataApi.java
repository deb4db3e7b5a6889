package com.ixvafen.ems_AndroidTest.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * The folioDataService JS API service: registered under its name, it has nothing to send.
 */
@Singleton
public class FolioDataApi extends JsApiService {
    @Inject
    public FolioDataApi() {
    }

    @Override
    public String getName() {
        return "folioDataService";
    }

    @Override
    protected JSONObject getInitJson() {
        return null;
    }
}
