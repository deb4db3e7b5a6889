/*
 * Publishes the library's folios to JavaScript as libraryService.folioMap. The first activation
 * subscribes to the model's add and remove signals and to each existing folio's signals, then
 * returns a full snapshot. Later additions and removals go out as add and remove deltas, and
 * per-folio changes go to folioMap['id'].
 */
package com.ixvafen.ems_AndroidTest.jsapi;

import com.ixvafen.ems_AndroidTest.debug.log.DpsLog;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLogCategory;
import com.ixvafen.ems_AndroidTest.library.model.LibraryModel;
import com.ixvafen.ems_AndroidTest.model.Folio;
import com.ixvafen.ems_AndroidTest.signal.Signal;
import com.ixvafen.ems_AndroidTest.signal.collection.SignalingMap;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class LibraryApi extends FolioApiService {
	private Signal.Handler<List<Folio>> _folioRemovedHandler = null;
	private Signal.Handler<List<Folio>> _folioAddedHandler = null;
	private LibraryModel _libraryModel = null;

	@Inject
	LibraryApi(LibraryModel libraryModel) {
		_libraryModel = libraryModel;
	}

	@Override
	public String getName() {
		return "libraryService";
	}

	@Override
	public JSONObject onActivate() {
		// init must run first, or the add calls below would register null handlers.
		init();

		SignalingMap<String, Folio> folioMap = _libraryModel.getFolios();

		// A null map skips every subscription, but the init JSON is still returned with an empty
		// folioMap.
		if (folioMap != null) {
			folioMap.getAddSignal().add(_folioAddedHandler);
			folioMap.getRemoveSignal().add(_folioRemovedHandler);

			for (Folio folio : folioMap.values()) {
				addFolioSignals(folio);
			}
		}

		return super.onActivate();
	}

	@Override
	protected JSONObject getInitJson() {
		// Result shape: {"path":"libraryService","update":{"folioMap":[...]}}; a JSON error
		// returns null, which the mediator leaves out.
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("path", getName());

			JSONObject update = new JSONObject();

			JSONArray folioMapJson = new JSONArray();

			SignalingMap<String, Folio> folios = _libraryModel.getFolios();
			// Serializes from clone() rather than the live map; a null map yields an empty array.
			Map<String, Folio> folioMap = folios != null ? folios.clone() : null;

			if (folioMap != null) {
				for (Folio folio : folioMap.values()) {
					folioMapJson.put(getFolioJson(folio));
				}
			}

			update.put("folioMap", folioMapJson);

			json.put("update", update);
		} catch (JSONException e) {
			json = null;
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
		}

		return json;
	}

	@Override
	protected void init() {
		super.init();

		_folioAddedHandler = new Signal.Handler<List<Folio>>() {
			@Override
			public void onDispatch(List<Folio> message) {
				onFolioAdded(message);
			}
		};

		_folioRemovedHandler = new Signal.Handler<List<Folio>>() {
			@Override
			public void onDispatch(List<Folio> message) {
				onFolioRemoved(message);
			}
		};
	}

	@Override
	protected void sendFolioUpdate(JSONObject folioUpdateJson, Folio folio) throws JSONException {
		JSONObject update = new JSONObject();
		update.put("update", folioUpdateJson);
		// The folio id goes into the path, e.g. id abc gives libraryService.folioMap['abc'] once
		// sendUpdate prefixes the service name.
		sendUpdate(update, "folioMap['" + folio.getId() + "']");
	}

	private void sendFolioMapUpdate(JSONObject folioMapUpdate) throws JSONException {
		sendUpdate(folioMapUpdate, "folioMap");
	}

	private void onFolioAdded(List<Folio> folios) {
		try {
			JSONObject update = new JSONObject();

			JSONArray addUpdate = new JSONArray();
			for (Folio folio : folios) {
				// Subscribes each added folio's signals, as onActivate does for folios already
				// present.
				addFolioSignals(folio);
				addUpdate.put(getFolioJson(folio));
			}
			update.put("add", addUpdate);

			sendFolioMapUpdate(update);
		} catch (JSONException e) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
		}
	}

	private void onFolioRemoved(List<Folio> folios) {
		try {
			JSONObject update = new JSONObject();

			JSONArray remove = new JSONArray();
			for (Folio folio : folios) {
				removeFolioSignals(folio);
				// Removals carry only ids, e.g. {"remove":["abc"]} at libraryService.folioMap.
				remove.put(folio.getId());
			}
			update.put("remove", remove);

			sendFolioMapUpdate(update);
		} catch (JSONException e) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
		}
	}
}
