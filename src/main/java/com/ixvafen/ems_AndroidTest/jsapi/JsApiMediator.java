/*
 * Bridges a WebView page and a set of named JsApiService objects. The page calls out with JSON
 * events: BridgeInitialized records the JavaScript object to call back, the ready event stores the
 * API version and id and activates every registered service, and the actions event routes each
 * action to the service named by its destination. Outgoing data goes through sendToBridge as a
 * javascript: URL loaded on the UI thread, and subclasses supply the two event type names and fill
 * _services.
 */
package com.ixvafen.ems_AndroidTest.jsapi;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ixvafen.ems_AndroidTest.MainApplication;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLog;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLogCategory;
import com.ixvafen.ems_AndroidTest.utils.Version;
import com.ixvafen.ems_AndroidTest.utils.concurrent.ThreadUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsApiMediator {
	public static int MESSAGE_CHUNK_SIZE = 1048576;
	@Inject
	ThreadUtils _threadUtils;

	/**
	 * Keyed by service name; LinkedHashMap keeps registration order, which sets the order of
	 * entries in the _initialize array.
	 */
	protected Map<String, JsApiService> _services = new LinkedHashMap<String, JsApiService>();
	private String _bridgeLocation = null;
	private Version _apiVersion = null;
	private String _apiId = null;
	private Boolean _canSendPartialInput = null;
	
	private WebView _webView = null;

	public JsApiMediator(WebView webView) {
		super();
		
		_webView = webView;
		
    	// LibraryApiMediator's constructor reads its injected services right after super returns,
    	// so this call must fill them as well as _threadUtils.
    	MainApplication.getApplication()
    		.getApplicationGraph()
    		.inject(this);
	}

	@JavascriptInterface
	public void out(String dataJson) {
		try {
			// nextValue accepts either one event object or an array of them; any other JSON value
			// is ignored without a log.
			Object json = new JSONTokener(dataJson).nextValue();
			if (json instanceof JSONArray) {
				JSONArray array = (JSONArray) json;
				int length = array.length();
				for (int i = 0; i < length; i++) {
					processJson(array.getJSONObject(i));
				}
			} else if (json instanceof JSONObject) {
				processJson((JSONObject) json);
			}
		} catch (JSONException e) {
			// An error in one array element also skips every element after it, while earlier
			// elements have already been processed.
			DpsLog.e(DpsLogCategory.JS_BRIDGE, "Can't parse JSON data from bridge: %s", dataJson);
		}
	}

	/**
	 * Writes path into the caller's own object and sends it as a one-element array under _update,
	 * e.g. path libraryService.folioMap gives [{...,"path":"libraryService.folioMap"}].
	 */
	public void sendJsonUpdate(JSONObject update, String path) {
		try {
			update.put("path", path);
			JSONArray array = new JSONArray();
			array.put(update);

			sendToBridge(array, "_update");
		} catch (JSONException e) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
		}
	}

	protected String getJsApiReadyEventType() {
		return "";
	}

	protected String getJsApiActionsEventType() {
		return "";
	}

	private void initializeServices() {
		JSONArray array = new JSONArray();

		for (JsApiService service : _services.values()) {
			// A service that returns null is still activated and linked to this mediator but has
			// no entry in the array.
			JSONObject initJson = service.activate(this);
			if (initJson != null) {
				array.put(initJson);
			}
		}

		sendToBridge(array, "_initialize");
	}

	private void processJson(JSONObject inputJson) throws JSONException {
		JSONObject data = inputJson.getJSONObject("event");
		String type = data.getString("type");

		if (type.equals("BridgeInitialized")) {
			_bridgeLocation = data.getString("bridgeLocation");
		} else if (type.equals(getJsApiReadyEventType())) {
			_apiVersion = Version.fromString(data.getString("version"));
			_apiId = data.getString("id");

			DpsLog.v(DpsLogCategory.JS_BRIDGE, "%s: version: %s id: %s",
							getJsApiReadyEventType(), _apiVersion, _apiId);

			initializeServices();
		} else if (type.equals(getJsApiActionsEventType())) {
			JSONArray actionsJson = data.getJSONArray("actions");
			for (int i = 0; i < actionsJson.length(); i++) {
				JSONObject actionJson = actionsJson.getJSONObject(i);
				JsApiAction action = new JsApiAction(actionJson);

				if (_services.containsKey(action.getDestination())) {
					_services.get(action.getDestination()).processAction(action);
				}
			}
		}
	}

	private boolean canSendPartialInput() {
		if (_canSendPartialInput == null) {
			// Cached after the first call; true only when _apiVersion compares greater than
			// version 1.0, so the ready event must have set it first.
			_canSendPartialInput = _apiVersion.compareTo(new Version(1, 0)) > 0;
		}
		
		return _canSendPartialInput;
	}

	private void sendToBridge(JSONArray response, String path) {
		String dataString = response.toString();
		
		// Messages are always sent whole; the partial-input check has no branch of its own.
		if (canSendPartialInput() && dataString.length() > MESSAGE_CHUNK_SIZE) {}
		_threadUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The data is inlined as a JavaScript literal and the path quoted, e.g. bridge
				// location b and path _update give javascript:b.input([...],'_update').
				_webView.loadUrl(String.format(Locale.US, "javascript:%s.input(%s,'%s')",
						_bridgeLocation, dataString, path));
			}
		});
	}

	public String getId() {
		return _apiId;
	}
}
