/*
 * Keeps the stored folios in a signaling map keyed by id, backed by an ORMLite DAO. The
 * constructor loads every row. putFolio and removeFolio write to the database first and change the
 * map only after the write succeeds. setSignedIn tracks the sign-in state and announces changes on
 * the model's own changed signal.
 */
package com.ixvafen.ems_AndroidTest.library.model;

import com.ixvafen.ems_AndroidTest.debug.log.DpsLog;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLogCategory;
import com.ixvafen.ems_AndroidTest.model.Folio;
import com.ixvafen.ems_AndroidTest.model.PropertyChange;
import com.ixvafen.ems_AndroidTest.persistence.PersistenceManager;
import com.ixvafen.ems_AndroidTest.signal.Signal;
import com.ixvafen.ems_AndroidTest.signal.SignalFactory;
import com.ixvafen.ems_AndroidTest.signal.collection.SignalingHashMap;
import com.ixvafen.ems_AndroidTest.signal.collection.SignalingMap;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The library: the stored folios keyed by id, loaded when the model is built, and the signed-in
 * state.
 */
@Singleton
public class LibraryModel {
    private final SignalingHashMap<String, Folio> _folios = new SignalingHashMap<String, Folio>();
    private final SignalFactory.SignalImpl<List<PropertyChange<LibraryModel>>> _changedSignal;
    private Dao<Folio, String> _folioDao;
    private boolean _signedIn = false;

    @Inject
    public LibraryModel(PersistenceManager persistenceManager, SignalFactory signalFactory) {
        _changedSignal = signalFactory.createSignal();
        try {
            _folioDao = persistenceManager.createDao(Folio.class);
            // Any SQLException here is logged and the map stays empty; the constructor itself does
            // not throw.
            for (Folio folio : _folioDao.queryForAll()) {
                _folios.put(folio.getId(), folio);
            }
        } catch (SQLException e) {
            DpsLog.e(DpsLogCategory.PERSISTENCE, e, "Cannot load the folios");
        }
    }

    public SignalingMap<String, Folio> getFolios() {
        return _folios;
    }

    /**
     * A folio with a new id is saved and added. For a known id, the held folio takes the new
     * title and is saved.
     */
    public void putFolio(Folio folio) {
        // Matching is by id. An existing id keeps the held instance, so handlers on its changed
        // signal see the title change.
        Folio heldFolio = _folios.get(folio.getId());
        try {
            if (heldFolio == null) {
                _folioDao.create(folio);
                // The map is updated only after the insert succeeds, so a failed save leaves the
                // map unchanged.
                _folios.put(folio.getId(), folio);
            } else {
                // Only the title is copied. setTitle also dispatches the folio's title change when
                // its signal exists.
                heldFolio.setTitle(folio.getTitle());
                _folioDao.update(heldFolio);
            }
        } catch (SQLException e) {
            DpsLog.e(DpsLogCategory.PERSISTENCE, e, "Cannot save folio %s", folio.getId());
        }
    }

    public void removeFolio(String id) {
        try {
            _folioDao.deleteById(id);
            // The map entry is removed only when the delete did not throw.
            _folios.remove(id);
        } catch (SQLException e) {
            DpsLog.e(DpsLogCategory.PERSISTENCE, e, "Cannot remove folio %s", id);
        }
    }

    public boolean isSignedIn() {
        return _signedIn;
    }

    /**
     * Dispatches [PropertyChange(this, "isSignedIn", value)] when the value changes.
     */
    public void setSignedIn(boolean signedIn) {
        // Setting the same value again dispatches nothing.
        if (_signedIn != signedIn) {
            _signedIn = signedIn;
            _changedSignal.dispatch(Collections.singletonList(new PropertyChange<LibraryModel>(this, "isSignedIn", signedIn)));
        }
    }

    public Signal<List<PropertyChange<LibraryModel>>> getChangedSignal() {
        return _changedSignal;
    }
}
