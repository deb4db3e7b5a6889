package com.ixvafen.ems_AndroidTest.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixvafen.ems_AndroidTest.debug.log.DpsLog;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLogCategory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UpgradeHelper {

    @Inject
    public UpgradeHelper() {
    }

    /**
     * Drops every app table (all but sqlite_* and android_metadata), so that
     * PersistenceManager.createDao recreates them.
     */
    public void upgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion) {
        DpsLog.i(DpsLogCategory.PERSISTENCE, "Upgrading database from version %d to %d", oldVersion, newVersion);

        List<String> tables = new ArrayList<String>();
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[] {"table"});
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                if (!name.startsWith("sqlite_") && !name.equals("android_metadata")) {
                    tables.add(name);
                }
            }
        } finally {
            cursor.close();
        }

        for (String table : tables) {
            // A table name cannot be bound as a parameter, so it is quoted as an identifier.
            db.execSQL("DROP TABLE IF EXISTS \"" + table.replace("\"", "\"\"") + "\"");
        }
    }
}
