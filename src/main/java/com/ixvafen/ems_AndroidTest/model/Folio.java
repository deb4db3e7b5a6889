package com.ixvafen.ems_AndroidTest.model;

import android.net.Uri;

import com.ixvafen.ems_AndroidTest.persistence.PostConstruct;
import com.ixvafen.ems_AndroidTest.signal.Signal;
import com.ixvafen.ems_AndroidTest.signal.SignalFactory;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * A publication. Persisted by ORMLite through res/raw/ormlite_config.txt (table folio: id, title,
 * contentUri). The changed signal is made in postConstruct, which the model object cache calls
 * when the folio is first cached (loaded or created through a DAO).
 */
public class Folio implements PostConstruct {

    // Persisted fields; their names are the field names in ormlite_config.txt.
    private String id;
    private String title;
    private String contentUri;

    @Inject SignalFactory _signalFactory;

    private SignalFactory.SignalImpl<List<PropertyChange<Folio>>> _changedSignal = null;

    /**
     * For ORMLite.
     */
    public Folio() {
    }

    public Folio(String id, String title, String contentUri) {
        this.id = id;
        this.title = title;
        this.contentUri = contentUri;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        if (_changedSignal != null) {
            _changedSignal.dispatch(Collections.singletonList(new PropertyChange<Folio>(this, "title", title)));
        }
    }

    public String getContentUri() {
        return contentUri;
    }

    /**
     * @return the file path when the content URI is a file: URI ending in .pdf, else null
     */
    public String getPdfPath() {
        if (contentUri == null) {
            return null;
        }
        Uri uri = Uri.parse(contentUri);
        String path = uri.getPath();
        if ("file".equalsIgnoreCase(uri.getScheme()) && path != null && path.toLowerCase(Locale.US).endsWith(".pdf")) {
            return path;
        }
        return null;
    }

    /**
     * Null until postConstruct has run.
     */
    public Signal<List<PropertyChange<Folio>>> getChangedSignal() {
        return _changedSignal;
    }

    @Override
    public boolean shouldPostConstruct() {
        return _changedSignal == null;
    }

    @Override
    public void postConstruct() {
        _changedSignal = _signalFactory.createSignal();
    }
}
