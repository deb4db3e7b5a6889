/*
 * Keeps a sorted snapshot of the model's folios for the grid. The constructor sorts once and
 * subscribes to the folio map's add and remove signals. Each of these signals re-sorts the whole
 * map and dispatches the changed signal with a null payload. Readers get copies, so swapping the
 * snapshot never disturbs a list a reader holds.
 */
package com.ixvafen.ems_AndroidTest.library.model;

import com.ixvafen.ems_AndroidTest.model.Folio;
import com.ixvafen.ems_AndroidTest.signal.Signal;
import com.ixvafen.ems_AndroidTest.signal.SignalFactory;
import com.ixvafen.ems_AndroidTest.signal.collection.SignalingMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The library's folios as the grid shows them: sorted by title, then id. Recomputed when folios
 * are added to or removed from the model.
 */
@Singleton
public class LibraryViewModel {
    private static final Comparator<Folio> FOLIO_ORDER = new Comparator<Folio>() {
        @Override
        public int compare(Folio a, Folio b) {
            // Titles compare first, with nulls first, and equal titles fall back to ids, so folios
            // with the same title still keep a fixed order.
            int byTitle = compareNullFirst(a.getTitle(), b.getTitle());
            return byTitle != 0 ? byTitle : compareNullFirst(a.getId(), b.getId());
        }
    };

    private final LibraryModel _libraryModel;
    private final SignalFactory.SignalImpl<Void> _changedSignal;
    private List<Folio> _displayableFolios;

    private final Signal.Handler<List<Folio>> _folioMapHandler = new Signal.Handler<List<Folio>>() {
        @Override
        public void onDispatch(List<Folio> folios) {
            updateDisplayableFolios();
        }
    };

    @Inject
    public LibraryViewModel(LibraryModel libraryModel, SignalFactory signalFactory) {
        _libraryModel = libraryModel;
        _changedSignal = signalFactory.createSignal();
        _displayableFolios = computeDisplayableFolios();

        SignalingMap<String, Folio> folios = _libraryModel.getFolios();
        // The same handler serves both signals, since either change needs a full re-sort.
        folios.getAddSignal().add(_folioMapHandler);
        folios.getRemoveSignal().add(_folioMapHandler);
    }

    /**
     * @return a new list each call, so callers may keep or change it
     */
    public synchronized List<Folio> getDisplayableFolios() {
        return new ArrayList<Folio>(_displayableFolios);
    }

    public void updateDisplayableFolios() {
        // Sorting runs outside the lock. Only the reference swap is guarded, and the signal fires
        // after the lock is released.
        List<Folio> folios = computeDisplayableFolios();
        synchronized (this) {
            _displayableFolios = folios;
        }
        _changedSignal.dispatch(null);
    }

    public Signal<Void> getChangedSignal() {
        return _changedSignal;
    }

    private List<Folio> computeDisplayableFolios() {
        List<Folio> folios = new ArrayList<Folio>(_libraryModel.getFolios().values());
        Collections.sort(folios, FOLIO_ORDER);
        return folios;
    }

    private static int compareNullFirst(String a, String b) {
        if (a == null || b == null) {
            // With one side null, the null sorts first: a null and b "x" give 0 - 1 = -1, and two
            // nulls give 0.
            return (a == null ? 0 : 1) - (b == null ? 0 : 1);
        }
        return a.compareTo(b);
    }
}
