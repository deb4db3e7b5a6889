/*
 * Keeps the folio being read and notifies subscribers of each change, passing the old and new
 * values.
 */
package com.ixvafen.ems_AndroidTest.folioview.model;

import com.ixvafen.ems_AndroidTest.model.Folio;
import com.ixvafen.ems_AndroidTest.signal.ChangeSignalMessage;
import com.ixvafen.ems_AndroidTest.signal.Signal;
import com.ixvafen.ems_AndroidTest.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the folio being read
 */
@Singleton
public class FolioViewModel {
    private final SignalFactory.SignalImpl<ChangeSignalMessage<Folio>> _currentFolioChangedSignal;
    private Folio _currentFolio = null;

    @Inject
    public FolioViewModel(SignalFactory signalFactory) {
        _currentFolioChangedSignal = signalFactory.createSignal();
    }

    public Folio getCurrentFolio() {
        return _currentFolio;
    }

    /**
     * Dispatches the old and new folio when the current folio changes.
     */
    public void setCurrentFolio(Folio folio) {
        Folio oldFolio = _currentFolio;
        // Compares by identity: setting the same instance does nothing, while a different but
        // equal Folio still dispatches.
        if (oldFolio != folio) {
            _currentFolio = folio;
            // The field is updated before dispatch, so handlers that call getCurrentFolio see the
            // new folio; null is a valid new value.
            _currentFolioChangedSignal.dispatch(new ChangeSignalMessage<Folio>(oldFolio, folio));
        }
    }

    public Signal<ChangeSignalMessage<Folio>> getCurrentFolioChangedSignal() {
        return _currentFolioChangedSignal;
    }
}
