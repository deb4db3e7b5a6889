package com.ixvafen.ems_AndroidTest.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixvafen.ems_AndroidTest.analytics.TrackerService;
import com.ixvafen.ems_AndroidTest.analytics.UrlDestination;
import com.ixvafen.ems_AndroidTest.foliomodel.parser.OverlayType;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands URIs the app cannot show to other apps
 */
@Singleton
public class ExternalIntentHandler {
    private final Context _context;
    private final TrackerService _trackerService;

    @Inject
    public ExternalIntentHandler(Context context, TrackerService trackerService) {
        _context = context;
        _trackerService = trackerService;
    }

    /**
     * Starts the activity that views the URI, if there is one, and tracks the click.
     *
     * @return true when an activity was started
     */
    public boolean handleUriWithAnalytics(Uri uri, String overlayId, OverlayType overlayType) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (_context.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        _context.startActivity(intent);
        _trackerService.trackURLClicks(uri.toString(), UrlDestination.EXTERNAL, overlayId, overlayType);
        return true;
    }
}
