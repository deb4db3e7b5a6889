/*
 * Turns folio property changes into JSON pushed to JavaScript. init builds one shared handler, and
 * addFolioSignals and removeFolioSignals attach it to or detach it from a folio's changed signal.
 * Each dispatch gathers the changed properties into one object and hands it to the subclass's
 * sendFolioUpdate. getFolioJson gives the id and title of a folio, or null for a null folio. init
 * must run before a folio is added, because the handler is null until then.
 */
package com.ixvafen.ems_AndroidTest.jsapi;

import com.ixvafen.ems_AndroidTest.debug.log.DpsLog;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLogCategory;
import com.ixvafen.ems_AndroidTest.model.Folio;
import com.ixvafen.ems_AndroidTest.model.PropertyChange;
import com.ixvafen.ems_AndroidTest.signal.Signal;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A service that pushes the changed properties of the folios it watches to JavaScript.
 */
public abstract class FolioApiService extends JsApiService {
    private Signal.Handler<List<PropertyChange<Folio>>> _folioChangedHandler = null;

    protected void init() {
        _folioChangedHandler = new Signal.Handler<List<PropertyChange<Folio>>>() {
            @Override
            public void onDispatch(List<PropertyChange<Folio>> changes) {
                try {
                    Folio folio = null;
                    JSONObject json = new JSONObject();
                    for (PropertyChange<Folio> change : changes) {
                        folio = change.getSource();
                        Object value = change.getNewValue();
                        // Null values become JSONObject.NULL so the key is still sent, and a
                        // repeated property name keeps the last value.
                        json.put(change.getPropertyName(), value != null ? value : JSONObject.NULL);
                    }
                    // The folio passed is the source of the last change, so an empty list gives an
                    // empty object with a null folio.
                    sendFolioUpdate(json, folio);
                } catch (JSONException e) {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
            }
        };
    }

    protected abstract void sendFolioUpdate(JSONObject folioUpdateJson, Folio folio) throws JSONException;

    protected void addFolioSignals(Folio folio) {
        if (folio != null) {
            folio.getChangedSignal().add(_folioChangedHandler);
        }
    }

    protected void removeFolioSignals(Folio folio) {
        if (folio != null) {
            folio.getChangedSignal().remove(_folioChangedHandler);
        }
    }

    protected JSONObject getFolioJson(Folio folio) {
        if (folio == null) {
            return null;
        }

        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("id", folio.getId());
            json.put("title", folio.getTitle());
        } catch (JSONException e) {
            json = null;
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }

        return json;
    }
}
