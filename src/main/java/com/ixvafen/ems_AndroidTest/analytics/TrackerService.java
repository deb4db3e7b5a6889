/*
 * Reads the enabled flag from PreferencesService on every call, so each track method checks the
 * value stored at the time of the event. It logs through DpsLog under ANALYTICS only when the flag
 * is on. Changes go through setTrackerEnabled, which stores the value first and then notifies the
 * signal's listeners.
 */
package com.ixvafen.ems_AndroidTest.analytics;

import com.ixvafen.ems_AndroidTest.R;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLog;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLogCategory;
import com.ixvafen.ems_AndroidTest.foliomodel.parser.OverlayType;
import com.ixvafen.ems_AndroidTest.signal.Signal;
import com.ixvafen.ems_AndroidTest.signal.SignalFactory;
import com.ixvafen.ems_AndroidTest.utils.PreferencesService;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Analytics tracking. There is no collection server, so tracked events are logged.
 */
@Singleton
public class TrackerService {
    private final PreferencesService _preferencesService;
    private final SignalFactory.SignalImpl<Boolean> _trackerEnabledSignal;

    @Inject
    public TrackerService(PreferencesService preferencesService, SignalFactory signalFactory) {
        _preferencesService = preferencesService;
        _trackerEnabledSignal = signalFactory.createSignal();
    }

    /**
     * Defaults to true, so tracking stays on until the preference is stored as false.
     */
    public boolean getTrackerEnabled() {
        return _preferencesService.getBoolean(R.string.preference_tracker_enabled, true);
    }

    /**
     * Stores the flag; the signal is dispatched only when it changes.
     */
    public void setTrackerEnabled(boolean enabled) {
        // Setting the current value again writes nothing and dispatches nothing; for example,
        // setTrackerEnabled(true) on a fresh install does nothing.
        if (enabled != getTrackerEnabled()) {
            _preferencesService.setBoolean(R.string.preference_tracker_enabled, enabled);
            // Dispatched after the write, so a listener that calls getTrackerEnabled sees the new
            // value.
            _trackerEnabledSignal.dispatch(enabled);
        }
    }

    public Signal<Boolean> getTrackerEnabledSignal() {
        return _trackerEnabledSignal;
    }

    public void trackURLClicks(String url, UrlDestination destination, String overlayId, OverlayType overlayType) {
        if (getTrackerEnabled()) {
            DpsLog.i(DpsLogCategory.ANALYTICS, "URL click: %s, destination: %s, overlay: %s (%s)", url, destination, overlayId, overlayType);
        }
    }

    public void trackOverlayStart(String overlayId, OverlayType overlayType, boolean automatic) {
        if (getTrackerEnabled()) {
            DpsLog.i(DpsLogCategory.ANALYTICS, "Overlay start: %s (%s), automatic: %s", overlayId, overlayType, automatic);
        }
    }
}
