/*
 * Opens the app's SQLite database through OrmLite at schema version 7, with table config read from
 * a raw resource, and passes schema migration to the injected UpgradeHelper. A static counter lets
 * one instance be built per process; any later construction throws. The constructor also registers
 * two custom field persisters with OrmLite. onCreate creates no tables, because
 * PersistenceManager.createDao creates each table when its DAO is made.
 */
package com.ixvafen.ems_AndroidTest.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixvafen.ems_AndroidTest.R;
import com.ixvafen.ems_AndroidTest.persistence.datatypes.FolioPartType;
import com.ixvafen.ems_AndroidTest.persistence.datatypes.OperationType;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.field.DataPersisterManager;
import com.j256.ormlite.support.ConnectionSource;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ApplicationOpenHelper extends OrmLiteSqliteOpenHelper {

// ===========================================================
// Constants
// ===========================================================

    private static final String DATABASE_NAME = "com.ixvafen.ems_AndroidTest.db";
    /**
     * Raising this makes Android's open helper call onUpgrade for existing databases with the old
     * and new numbers, for example 7 and 8.
     */
    private static final int DATABASE_VERSION = 7;

    /**
     * Static, so it counts constructions across every instance in the process.
     */
    private static final AtomicInteger _instanceCount = new AtomicInteger(0);

// ===========================================================
// Fields
// ===========================================================

    @Inject UpgradeHelper _upgradeHelper;

// ===========================================================
// Constructors
// ===========================================================

    @Inject
    public ApplicationOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config);
        // For a second construction the count goes from 1 to 2; the decrement puts it back to 1
        // before throwing, so the first instance stays the only one counted.
        if (_instanceCount.incrementAndGet() != 1) {
            // Prevents accidental use of ApplicationOpenHelper() instead of using the Dagger
            // injected instance.
            _instanceCount.decrementAndGet();
            throw new IllegalStateException("Only one instance of ApplicationOpenHelper should exist. Use Dagger Injection!");
        }
        // Register the custom data persisters with OrmLite
        DataPersisterManager.registerDataPersisters(FolioPartType.getSingleton());
        DataPersisterManager.registerDataPersisters(OperationType.getSingleton());
    }

// ===========================================================
// Methods from SuperClass/Interfaces
// ===========================================================

    @Override public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
    }

    @Override public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVer, int newVer) {
        // _upgradeHelper is set by field injection after the constructor, so the database must not
        // be opened before injection finishes.
        _upgradeHelper.upgradeDatabase(sqLiteDatabase, oldVer, newVer);
    }

}
