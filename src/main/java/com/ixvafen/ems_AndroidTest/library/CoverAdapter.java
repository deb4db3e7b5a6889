/*
 * Feeds a list view with rows of folio covers. The flat folio list is split into rows of
 * _numColumns, so each list item is a CoverGroup holding that many CoverViews. The view model's
 * changed signal calls setFolioList, which swaps the list on the UI thread and notifies observers.
 * The filter only asks the view model to recompute its displayable folios. Column count and
 * spacing are set from outside, and a change in column count triggers a redraw.
 */
package com.ixvafen.ems_AndroidTest.library;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.ixvafen.ems_AndroidTest.library.model.LibraryViewModel;
import com.ixvafen.ems_AndroidTest.library.preview.FolioPreviewProvider;
import com.ixvafen.ems_AndroidTest.library.preview.PreviewLoadPriority;
import com.ixvafen.ems_AndroidTest.model.Folio;
import com.ixvafen.ems_AndroidTest.signal.Signal;

import java.util.List;

public class CoverAdapter extends BaseAdapter implements Filterable {
    private final Activity _activity;
    private List<Folio> _folioList = null;
    private CoverFilter _coverFilter = null;
    private LibraryViewModel _libraryViewModel;
    private final Signal.Handler<Void> _changeHandler;

    /**
     * A single generator is shared by every cover group this adapter creates, tagging their
     * preview loads as IN_VIEW.
     */
    private final PreviewLoadPriority.PreviewLoadPriorityGenerator _loadPriorityGenerator;
    private int _numColumns = 1;
    private int _verticalSpacing;
    private int _horizontalSpacing;

    FolioPreviewProvider _previewProvider;

    public CoverAdapter(Activity activity, final LibraryViewModel libraryViewModel, FolioPreviewProvider previewProvider, List<Folio> list) {
        super();

        _previewProvider = previewProvider;
        _activity = activity;
        _folioList = list;
        _libraryViewModel = libraryViewModel;
        // The handler reads from the view model passed to the constructor. setFolioList posts the
        // swap to the UI thread, so the signal may fire from any thread.
        _changeHandler = new Signal.Handler<Void>() {
            @Override
            public void onDispatch(Void arg) {
                setFolioList(libraryViewModel.getDisplayableFolios());
            }
        };
        _libraryViewModel.getChangedSignal().add(_changeHandler);

        _loadPriorityGenerator = new PreviewLoadPriority.PreviewLoadPriorityGenerator(PreviewLoadPriority.LoadReason.IN_VIEW);
    }

    /**
     * The view model outlives this adapter, so the handler is held only while the list observes
     * it: the list lets go when it leaves its window. Removing first keeps the one that the
     * constructor added from being added twice.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        _libraryViewModel.getChangedSignal().remove(_changeHandler);
        _libraryViewModel.getChangedSignal().add(_changeHandler);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        _libraryViewModel.getChangedSignal().remove(_changeHandler);
    }

    public void setNumColumns(int numColumns) {
        // Zero or negative counts are ignored, as are repeats, so a measure pass that sets the
        // same count does not redraw.
        if ((numColumns > 0) && (_numColumns != numColumns)) {
            _numColumns = numColumns;
            notifyDataSetChanged();
        }
    }

    public void setSpacing(int horizontalSpacing, int verticalSpacing) {
        // No redraw happens here: the spacing reaches only cover groups that getView creates after
        // this call.
        _verticalSpacing = verticalSpacing;
        _horizontalSpacing = horizontalSpacing;
    }

    @Override
    public int getCount() {
        // _folioList could be null
        // Rows round up: 7 folios in 3 columns give ceil(7/3) = 3 rows, and the last row holds a
        // single cover.
        return (_folioList == null ? 0 : (int)Math.ceil((double)_folioList.size() / _numColumns));
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Object getItem(int index) {
        // Maps a row to its slice of folios. With 7 folios in 3 columns, row 2 covers 6 up to
        // min(9, 7) = 7, which is a list of one.
        int startIndex = _numColumns * index;
        int endIndex = Math.min(startIndex + _numColumns, _folioList == null ? 0 : _folioList.size());
        return (_folioList == null ? null : _folioList.subList(startIndex, endIndex));
    }

    @Override
    public long getItemId(int index) {
        // The id is the row position, not tied to any folio.
        return index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CoverGroup coverGroup;
        // A recycled view is reused only if it is a CoverGroup with the current column count, so
        // after a column change every row gets a new group.
        if (!(convertView instanceof CoverGroup) || ((CoverGroup)convertView).getNumColumns() != _numColumns) {
            coverGroup = new CoverGroup(_activity, _numColumns, _horizontalSpacing, _verticalSpacing, _loadPriorityGenerator, _previewProvider);
        } else {
            coverGroup = (CoverGroup)convertView;
        }

        for (int subViewIndex = 0; subViewIndex < _numColumns; subViewIndex++) {
            int coverIndex = position * _numColumns + subViewIndex;
            CoverView coverView = coverGroup.getCoverView(subViewIndex);

            // Slots past the end of the list, as in a short last row, get a null folio, so a
            // reused group drops the covers from its earlier row.
            if (_folioList != null && coverIndex < _folioList.size()) {
                coverView.setFolio(_folioList.get(coverIndex));
            } else {
                coverView.setFolio(null);
            }
        }

        return coverGroup;
    }

    private void setFolioList(final List<Folio> newList) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Ensure that there is something in the list
                if ((newList != null) && (!newList.equals(_folioList))) {
                    _folioList = newList;
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public Filter getFilter() {
        if (_coverFilter == null) {
            _coverFilter = new CoverFilter();
        }
        return _coverFilter;
    }

    /**
     * A fake implementation of Filter that allows us to bind the filter stuff to signals instead
     * without the concept of a filter hiding the way that changes are committed to the list.
     */
    private class CoverFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs on the Filter's worker thread and returns no results. publishResults therefore
            // has nothing to apply, and the list changes only when the view model signals.
            _libraryViewModel.updateDisplayableFolios();
            return null;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
        }
    }
}
