/*
 * Builds one horizontal row of numColumns CoverViews that share a priority generator and a preview
 * provider, and callers fetch each cover by index to bind folios.
 */
package com.ixvafen.ems_AndroidTest.library;

import android.app.Activity;
import android.widget.LinearLayout;

import com.ixvafen.ems_AndroidTest.library.preview.FolioPreviewProvider;
import com.ixvafen.ems_AndroidTest.library.preview.PreviewLoadPriority;

/**
 * One row of the grid: numColumns equally wide covers, spaced by the horizontal spacing, with the
 * vertical spacing below.
 */
public class CoverGroup extends LinearLayout {
    private final CoverView[] _coverViews;

    public CoverGroup(Activity activity, int numColumns, int horizontalSpacing, int verticalSpacing,
                      PreviewLoadPriority.PreviewLoadPriorityGenerator loadPriorityGenerator, FolioPreviewProvider previewProvider) {
        super(activity);
        setOrientation(HORIZONTAL);
        setPadding(horizontalSpacing, 0, horizontalSpacing, verticalSpacing);

        _coverViews = new CoverView[numColumns];
        for (int i = 0; i < numColumns; i++) {
            CoverView coverView = new CoverView(activity, loadPriorityGenerator, previewProvider);
            // Width 0 with weight 1 splits the room left after padding and margins equally: with 3
            // columns, spacing 10 and width 340, four gaps of 10 leave 300, so each cover is 100
            // wide.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            // Only the later covers get a left margin, so the gap between two covers equals the
            // outer padding.
            if (i > 0) {
                params.leftMargin = horizontalSpacing;
            }
            addView(coverView, params);
            _coverViews[i] = coverView;
        }
    }

    public int getNumColumns() {
        return _coverViews.length;
    }

    public CoverView getCoverView(int index) {
        return _coverViews[index];
    }
}
