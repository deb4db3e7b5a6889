/*
 * Binds one overlay's id and type to the shared TrackerService, so callers can report overlay
 * events without passing them each time.
 */
package com.ixvafen.ems_AndroidTest.analytics;

import com.ixvafen.ems_AndroidTest.foliomodel.parser.OverlayType;

/**
 * Tracks the events of one overlay
 */
public class OverlayTracker {
    private final TrackerService _trackerService;
    private final String _overlayId;
    private final OverlayType _overlayType;

    public OverlayTracker(TrackerService trackerService, String overlayId, OverlayType overlayType) {
        _trackerService = trackerService;
        _overlayId = overlayId;
        _overlayType = overlayType;
    }

    /**
     * The automatic flag is passed on unchanged into the logged event.
     */
    public void trackStart(boolean automatic) {
        _trackerService.trackOverlayStart(_overlayId, _overlayType, automatic);
    }
}
