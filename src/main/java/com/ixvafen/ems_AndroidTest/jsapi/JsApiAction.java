/*
 * Parses one JavaScript action. A missing destination or action throws JSONException, while a
 * missing or non-object data becomes an empty object, so data is never null.
 */
package com.ixvafen.ems_AndroidTest.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One action sent from JavaScript, e.g.
 * {"destination":"settingsService","action":"call","data":{"method":"displaySettingsDialog"}}.
 */
public class JsApiAction {
    public final String action;
    public final JSONObject data;
    private final String _destination;

    public JsApiAction(JSONObject json) throws JSONException {
        _destination = json.getString("destination");
        action = json.getString("action");
        JSONObject data = json.optJSONObject("data");
        this.data = data != null ? data : new JSONObject();
    }

    public String getDestination() {
        return _destination;
    }
}
