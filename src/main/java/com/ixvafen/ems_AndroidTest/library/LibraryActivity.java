/*
 * Starts the library screen. After injection it shows the HTML library in a LibraryWebView when
 * the asset check passes; otherwise it inflates the library layout and fills its cover grid.
 */
package com.ixvafen.ems_AndroidTest.library;

import android.app.Activity;
import android.os.Bundle;

import com.ixvafen.ems_AndroidTest.MainApplication;
import com.ixvafen.ems_AndroidTest.R;
import com.ixvafen.ems_AndroidTest.library.model.LibraryViewModel;
import com.ixvafen.ems_AndroidTest.library.preview.FolioPreviewProvider;
import com.ixvafen.ems_AndroidTest.utils.AssetUtils;

import javax.inject.Inject;

/**
 * The launcher: the publisher's HTML library when assets/library/index.html ships, else the grid
 * of covers.
 */
public class LibraryActivity extends Activity {
    @Inject AssetUtils _assetUtils;
    @Inject LibraryViewModel _libraryViewModel;
    @Inject FolioPreviewProvider _previewProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the branch, which reads the injected fields.
        MainApplication.getApplication().getApplicationGraph().inject(this);

        if (_assetUtils.isHtmlLibraryAvailable()) {
            LibraryWebView webView = new LibraryWebView(this);
            setContentView(webView);
            webView.loadContent();
        } else {
            setContentView(R.layout.library);
            CoverGridView coverGrid = findViewById(R.id.cover_grid);
            // The adapter starts from a snapshot of the sorted folios, and the view model itself
            // is passed along too.
            coverGrid.setAdapter(new CoverAdapter(this, _libraryViewModel, _previewProvider, _libraryViewModel.getDisplayableFolios()));
        }
    }
}
