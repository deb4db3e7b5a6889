/*
 * Shows one folio as a cover and asks the preview provider for its image once the view has a
 * width. setFolio binds a folio and resets the request flag, and requestPreview sends at most one
 * request per bound folio. onSizeChanged retries once layout gives a width, and the listener drops
 * previews for a folio that is no longer bound. Tapping a bound cover opens its folio through the
 * navigation controller.
 */
package com.ixvafen.ems_AndroidTest.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvafen.ems_AndroidTest.MainApplication;
import com.ixvafen.ems_AndroidTest.R;
import com.ixvafen.ems_AndroidTest.folioview.controller.NavigationController;
import com.ixvafen.ems_AndroidTest.library.preview.FolioPreviewProvider;
import com.ixvafen.ems_AndroidTest.library.preview.PreviewLoadPriority;
import com.ixvafen.ems_AndroidTest.model.Folio;

import javax.inject.Inject;

/**
 * One cover: the preview (a solid placeholder until it arrives) above the title. A tap opens the
 * folio.
 */
public class CoverView extends LinearLayout {
    @Inject NavigationController _navigationController;

    private final PreviewLoadPriority.PreviewLoadPriorityGenerator _loadPriorityGenerator;
    private final FolioPreviewProvider _previewProvider;
    private final ImageView _imageView;
    private final TextView _titleView;
    private final int _imageHeight;
    private Folio _folio = null;
    private boolean _previewRequested = false;

    /** Shows a preview only if this view still shows the folio it was asked for. */
    private final FolioPreviewProvider.Listener _previewListener = new FolioPreviewProvider.Listener() {
        @Override
        public void onPreview(Folio folio, Bitmap preview) {
            // The identity check drops a late preview when the view was given another folio in the
            // meantime, and a null preview leaves the placeholder in place.
            if (preview != null && folio == _folio) {
                _imageView.setImageBitmap(preview);
            }
        }
    };

    public CoverView(Context context, PreviewLoadPriority.PreviewLoadPriorityGenerator loadPriorityGenerator, FolioPreviewProvider previewProvider) {
        super(context);
        MainApplication.getApplication().getApplicationGraph().inject(this);

        _loadPriorityGenerator = loadPriorityGenerator;
        _previewProvider = previewProvider;
        _imageHeight = getResources().getDimensionPixelSize(R.dimen.cover_image_height);

        setOrientation(VERTICAL);

        _imageView = new ImageView(context);
        _imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image height is fixed from the dimension resource, and it is also the height
        // requested for the preview.
        addView(_imageView, new LayoutParams(LayoutParams.MATCH_PARENT, _imageHeight));

        _titleView = new TextView(context);
        _titleView.setMaxLines(2);
        _titleView.setEllipsize(TextUtils.TruncateAt.END);
        addView(_titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (_folio != null) {
                    _navigationController.openFolio(_folio);
                }
            }
        });
        // Setting a click listener makes the view clickable, so clicking is turned off until
        // setFolio binds a folio.
        setClickable(false);
    }

    /**
     * Shows the folio's title over the placeholder and asks for its preview; null clears the view.
     */
    public void setFolio(Folio folio) {
        // Rebinding the same folio only refreshes the title; the current image and any pending
        // request stay as they are.
        if (folio != null && folio == _folio) {
            _titleView.setText(folio.getTitle());
            return;
        }

        _folio = folio;
        // Clearing the flag lets the new folio send its own request even while the old folio's
        // request is still pending.
        _previewRequested = false;
        setClickable(folio != null);
        if (folio == null) {
            _titleView.setText(null);
            _imageView.setImageDrawable(null);
            return;
        }

        _titleView.setText(folio.getTitle());
        _imageView.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.cover_placeholder, null)));
        requestPreview();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        requestPreview();
    }

    /** The preview is rendered at the image's size, so a view not laid out yet asks later. */
    private void requestPreview() {
        // Before the first layout getWidth is 0, so no request goes out and onSizeChanged calls
        // back here later. The flag keeps later size changes from asking again for the same folio.
        if (_folio != null && !_previewRequested && getWidth() > 0) {
            _previewRequested = true;
            _previewProvider.requestPreview(_folio, getWidth(), _imageHeight, _loadPriorityGenerator.next(), _previewListener);
        }
    }
}
