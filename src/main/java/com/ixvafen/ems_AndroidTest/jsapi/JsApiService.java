/*
 * Base for a named service that any number of mediators can share. activate links a mediator and
 * returns the service's init JSON, running onActivate only on the first activation, and sendUpdate
 * pushes an update to every linked mediator under a path prefixed with the service name.
 */
package com.ixvafen.ems_AndroidTest.jsapi;

import com.ixvafen.ems_AndroidTest.debug.log.DpsLog;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLogCategory;
import com.google.common.base.Strings;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public abstract class JsApiService {
	protected boolean _active = false;
	/**
	 * CopyOnWriteArraySet lets mediators be added while sendUpdate iterates, and a mediator
	 * activated twice is kept once.
	 */
	protected Set<JsApiMediator> _mediators = new CopyOnWriteArraySet<JsApiMediator>();

	public abstract String getName();

	public JSONObject onActivate() {
		return getInitJson();
	}

	public JSONObject activate(JsApiMediator mediator) {
		_mediators.add(mediator);

		JSONObject initJson = null;

		if (!_active) {
			_active = true;
			initJson = onActivate();
		} else {
			initJson = getInitJson();
		}

		return initJson;
	}

	protected abstract JSONObject getInitJson();

	public void processAction(JsApiAction action) {
		if (action.action.equals("add")) {
			add(action);
		} else if (action.action.equals("call")) {
			call(action);
		} else {
			DpsLog.w(DpsLogCategory.JS_BRIDGE, "Unknown JS action: %s", action.action);
		}
	}

	protected void add(JsApiAction action) {

	}

	protected void call(JsApiAction action) {

	}

	protected void sendUpdate(JSONObject update) {
		sendUpdate(update, null);
	}

	protected void sendUpdate(JSONObject update, String path) {
		// Updates made before the first activation are dropped.
		if (_active) {
			String servicePath = getName();

			// Path folioMap turns libraryService into libraryService.folioMap; a null or empty
			// path keeps the bare name.
			if (!Strings.isNullOrEmpty(path)) {
				servicePath += "." + path;
			}

			for (JsApiMediator mediator : _mediators) {
				mediator.sendJsonUpdate(update, servicePath);
			}
		}
	}
}
