/*
 * Publishes the folio open in the viewer to JavaScript as readingService.currentFolio. The first
 * activation creates the change handler in init, subscribes to the current folio's signals and to
 * the view model's current-folio signal, and returns a snapshot. When the current folio changes,
 * the subscriptions move from the old folio to the new one and a full snapshot of the new folio is
 * sent.
 */
package com.ixvafen.ems_AndroidTest.jsapi;

import com.ixvafen.ems_AndroidTest.debug.log.DpsLog;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLogCategory;
import com.ixvafen.ems_AndroidTest.folioview.model.FolioViewModel;
import com.ixvafen.ems_AndroidTest.model.Folio;
import com.ixvafen.ems_AndroidTest.signal.ChangeSignalMessage;
import com.ixvafen.ems_AndroidTest.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class ReadingApi extends FolioApiService {
	private FolioViewModel _folioViewModel;
	private Signal.Handler<ChangeSignalMessage<Folio>> _currentFolioChanged = null;

	@Inject
	public ReadingApi(FolioViewModel folioViewModel) {
		_folioViewModel = folioViewModel;
	}

	@Override
	public String getName() {
		return "readingService";
	}

	@Override
	protected JSONObject getInitJson() {
		JSONObject json = null;
		try {
			// A JSON error leaves json null, so the mediator leaves this service out of
			// _initialize.
			json = getFolioUpdateJson(getCurrentFolio());
		} catch (JSONException e) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
		}

		return json;
	}

	@Override
	public JSONObject onActivate() {
		init();

		Folio currentFolio = getCurrentFolio();

		addFolioSignals(currentFolio);
		_folioViewModel.getCurrentFolioChangedSignal().add(_currentFolioChanged);

		return super.onActivate();
	}

	@Override
	protected void sendFolioUpdate(JSONObject folioUpdateJson, Folio folio) throws JSONException {
		JSONObject update = new JSONObject();
		update.put("update", folioUpdateJson);

		// Every per-folio change goes to readingService.currentFolio; the folio argument plays no
		// part in the path because only one folio is tracked.
		sendUpdate(update, "currentFolio");
	}

	@Override
	protected void init() {
		super.init();

		_currentFolioChanged = new Signal.Handler<ChangeSignalMessage<Folio>>() {
			@Override
			public void onDispatch(ChangeSignalMessage<Folio> message) {
				onCurrentFolioChanged(message.getOldValue(), message.getNewValue());
			}
		};
	}

	private Folio getCurrentFolio() {
		return _folioViewModel.getCurrentFolio();
	}

	private void onCurrentFolioChanged(Folio oldFolio, Folio newFolio) {
		removeFolioSignals(oldFolio);

		// A null new folio only unsubscribes the old one, and JavaScript gets no update.
		if (newFolio != null) {
			addFolioSignals(newFolio);

			try {
				// sendJsonUpdate sets path to readingService again, the same value
				// getFolioUpdateJson wrote.
				sendUpdate(getFolioUpdateJson(newFolio));
			} catch (JSONException e) {
				DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
			}
		}
	}

	private JSONObject getFolioUpdateJson(Folio currentFolio)
			throws JSONException {
		JSONObject json = new JSONObject();
		json.put("path", getName());

		JSONObject update = new JSONObject();
		update.put("currentFolio", getFolioJson(currentFolio));

		json.put("update", update);

		return json;
	}
}
