/*
 * Exposes the analytics tracking switch to JavaScript as settingsService and opens the native
 * settings screen when asked. getInitJson reports the current enabled state. onActivate subscribes
 * to the tracker's enabled signal so that later changes are pushed as analytics updates. call
 * handles the one method that JavaScript may invoke.
 */
package com.ixvafen.ems_AndroidTest.jsapi;

import android.app.Activity;
import android.content.Intent;

import com.ixvafen.ems_AndroidTest.MainApplication;
import com.ixvafen.ems_AndroidTest.analytics.TrackerService;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLog;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLogCategory;
import com.ixvafen.ems_AndroidTest.library.settings.SettingsActivity;
import com.ixvafen.ems_AndroidTest.signal.Signal;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsApi extends JsApiService {
    private TrackerService _trackerService = null;
    private Signal.Handler<Boolean> _changeHandler = null;

    @Inject
    public SettingsApi(TrackerService trackerService) {
        _trackerService = trackerService;
    }

    @Override
    public String getName() {
        return "settingsService";
    }

    @Override
    protected JSONObject getInitJson() {
        // The result nests as {path: settingsService, update: {analytics: {update: {isEnabled,
        // isSupported: true}}}}. If any put fails, the method returns null rather than a partly
        // built object.
        JSONObject json = null;
        try {
            json = new JSONObject();
            JSONObject value = new JSONObject();
            json.put("path", getName());

            JSONObject update = new JSONObject();
            update.put("isEnabled", _trackerService.getTrackerEnabled());
            update.put("isSupported", true);

            JSONObject property = new JSONObject();
            property.put("update", update);
            value.put("analytics", property);

            json.put("update", value);
        } catch (JSONException je) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, je);
            json = null;
        }

        return json;
    }

    @Override
    protected void call(JsApiAction action) {
        try {
            // A missing method entry throws JSONException, which is only logged as a warning
            // below.
            String method = action.data.getString("method");
            if (method.equals("displaySettingsDialog")) {
                Activity activity = MainApplication.getCurrentActivity();
                Intent intent = new Intent(activity, SettingsActivity.class);
                // REORDER_TO_FRONT brings an existing settings activity forward instead of
                // stacking a second copy. The result comes back with request code 0.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivityForResult(intent, 0);
            }
            else {
                DpsLog.w(DpsLogCategory.JS_BRIDGE,
                        "Warning: the method received from javascript is not supported by native viewer");
            }
        } catch (JSONException je) {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, je, "Method not found on call action");
        }
    }

    @Override
    public JSONObject onActivate() {
        // The handler is kept in a field while the signal holds it. Each event carries only the
        // new isEnabled value, sent as an analytics update with the same path as the init message.
        _changeHandler = new Signal.Handler<Boolean>() {
            public void onDispatch(Boolean isEnabled) {
                JSONObject eventData = new JSONObject();    // Value to be sent to JavaScript.
                JSONObject update = new JSONObject();

                try {
                    eventData.put("path", getName());
                    update.put("isEnabled", isEnabled);
                    eventData.put("update", update);
                    sendUpdate(eventData, "analytics");
                } catch (JSONException je) {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, je);
                }
            }
        };

        _trackerService.getTrackerEnabledSignal().add(_changeHandler);

        return super.onActivate();
    }
}
