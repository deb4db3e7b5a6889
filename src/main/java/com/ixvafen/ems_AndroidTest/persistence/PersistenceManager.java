/*
 * Makes OrmLite DAOs on the app database. Each call makes sure the table for the class exists,
 * creates the DAO, and attaches the shared ModelObjectCache, so objects that DAOs load pass
 * through that cache's injection hook.
 */
package com.ixvafen.ems_AndroidTest.persistence;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

@SuppressWarnings("unused")
@Singleton
public class PersistenceManager {

// ===========================================================
// Fields
// ===========================================================

    @Inject ModelObjectCache _modelObjectCache;
    @Inject ApplicationOpenHelper _helper;

// ===========================================================
// Constructors
// ===========================================================

    @Inject public PersistenceManager() {
    }

// ===========================================================
// Methods
// ===========================================================

    public <T, ID> Dao<T, ID> createDao(Class<T> clazz, Class<ID> IdClass) throws SQLException {
        final ConnectionSource con = _helper.getConnectionSource();
        // Runs on every call; tables are created here, lazily, because the helper's onCreate
        // creates none.
        TableUtils.createTableIfNotExists(con, clazz);
        final Dao<T, ID> dao = DaoManager.createDao(con, clazz);
        dao.setObjectCache(_modelObjectCache);
        return dao;
    }

    /**
     * Shortcut for entities whose ID type is String.
     */
    public <T> Dao<T, String> createDao(Class<T> clazz) throws SQLException {
        return createDao(clazz, String.class);
    }

}
