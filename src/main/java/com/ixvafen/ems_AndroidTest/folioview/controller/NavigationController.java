/*
 * Turns navigation requests into activity starts. A folio is made current in FolioViewModel before
 * the reader starts, and navto folio ids are looked up in LibraryModel. Each start goes through
 * the current activity when there is one, and through the application Context otherwise.
 */
package com.ixvafen.ems_AndroidTest.folioview.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixvafen.ems_AndroidTest.MainApplication;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLog;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLogCategory;
import com.ixvafen.ems_AndroidTest.folioview.FolioActivity;
import com.ixvafen.ems_AndroidTest.folioview.model.FolioViewModel;
import com.ixvafen.ems_AndroidTest.library.LibraryActivity;
import com.ixvafen.ems_AndroidTest.library.model.LibraryModel;
import com.ixvafen.ems_AndroidTest.model.Folio;
import com.ixvafen.ems_AndroidTest.webview.InAppBrowserActivity;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Opens folios, the library and other URIs
 */
@Singleton
public class NavigationController {
    private final Context _context;
    private final LibraryModel _libraryModel;
    private final FolioViewModel _folioViewModel;

    @Inject
    public NavigationController(Context context, LibraryModel libraryModel, FolioViewModel folioViewModel) {
        _context = context;
        _libraryModel = libraryModel;
        _folioViewModel = folioViewModel;
    }

    /**
     * Makes the folio current and shows the reader, unless it is already showing.
     */
    public void openFolio(Folio folio) {
        _folioViewModel.setCurrentFolio(folio);
        // When the reader is already in front, it picks up the new folio through its change
        // signal, so no second reader is started.
        if (!(MainApplication.getCurrentActivity() instanceof FolioActivity)) {
            startActivity(new Intent(_context, FolioActivity.class));
        }
    }

    /**
     * navto://<folioId> opens that folio.
     */
    public void handleNavToUri(Uri uri) {
        Folio folio = _libraryModel.getFolios().get(uri.getHost());
        if (folio == null) {
            DpsLog.w(DpsLogCategory.NAVIGATION, "No folio for %s", uri);
            return;
        }
        openFolio(folio);
    }

    /**
     * goto://library brings the library to the front.
     */
    public void handleGoToUri(Uri uri) {
        if (!"library".equalsIgnoreCase(uri.getHost())) {
            DpsLog.w(DpsLogCategory.NAVIGATION, "Unsupported goto URI %s", uri);
            return;
        }
        Intent intent = new Intent(_context, LibraryActivity.class);
        // An existing library activity in the task is moved to the front instead of a new one
        // being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * @param inApp true: the in-app browser; false: whatever app views the URI
     */
    public void handleUri(Uri uri, boolean inApp) {
        Intent intent;
        if (inApp) {
            intent = new Intent(_context, InAppBrowserActivity.class);
            intent.setData(uri);
        } else {
            // The system chooses which installed app views the URI.
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        startActivity(intent);
    }

    private void startActivity(Intent intent) {
        Activity activity = MainApplication.getCurrentActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            // Starting an activity from a non-activity Context requires the new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            _context.startActivity(intent);
        }
    }
}
