/*
 * Checks that LibraryModel changes are written through PersistenceManager and are read back by a
 * new LibraryModel once the in-memory object cache is cleared. It also checks that
 * ApplicationOpenHelper allows one instance, and that its upgrade drops the folio table until the
 * next DAO use creates it again.
 */
package com.ixvafen.ems_AndroidTest.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.ixvafen.ems_AndroidTest.MainApplication;
import com.ixvafen.ems_AndroidTest.TestApp;
import com.ixvafen.ems_AndroidTest.library.model.LibraryModel;
import com.ixvafen.ems_AndroidTest.model.Folio;
import com.ixvafen.ems_AndroidTest.signal.SignalFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersistenceTest {
    @Test
    public void libraryModelSavesAndANewOneLoads() {
        TestApp.start();
        PersistenceManager pm = TestApp.get(PersistenceManager.class);
        LibraryModel model = TestApp.get(LibraryModel.class);
        model.putFolio(new Folio("a", "A", "file:///a.pdf"));
        model.putFolio(new Folio("b", "B", null));
        // A second put with the same id replaces the title. The loaded folio below still has the
        // path from the first put.
        model.putFolio(new Folio("a", "A2", null));
        model.removeFolio("b");
        assertEquals("A2", model.getFolios().get("a").getTitle());

        // Clearing the cache makes the new model load its folios from the database.
        pm._modelObjectCache.clearAll();
        LibraryModel loaded = new LibraryModel(pm, TestApp.get(SignalFactory.class));
        assertEquals(1, loaded.getFolios().size());
        Folio folio = loaded.getFolios().get("a");
        assertEquals("A2", folio.getTitle());
        assertEquals("/a.pdf", folio.getPdfPath());
        List<Object> titles = new ArrayList<>();
        folio.getChangedSignal().add(changes -> titles.add(changes.get(0).getNewValue()));
        folio.setTitle("A3");
        // The loaded folio's change signal fires at once, with the new title as the first change's
        // new value.
        assertEquals(List.of("A3"), titles);
    }

    @Test
    public void oneHelperAndUpgradeRecreatesTables() throws Exception {
        MainApplication app = TestApp.start();
        PersistenceManager pm = TestApp.get(PersistenceManager.class);
        // A second helper for the same application is refused.
        assertThrows(IllegalStateException.class, () -> new ApplicationOpenHelper(app));

        // A row is written first so the folio table exists before the upgrade.
        pm.createDao(Folio.class).create(new Folio("a", "A", null));
        ApplicationOpenHelper helper = pm._helper;
        SQLiteDatabase db = helper.getWritableDatabase();
        // Upgrading from 6 to 7 drops the folio table but leaves android_metadata.
        helper.onUpgrade(db, helper.getConnectionSource(), 6, 7);
        assertEquals(0, tables(db, "folio"));
        assertEquals(1, tables(db, "android_metadata"));
        // A fresh DAO query finds no rows and recreates the table.
        assertTrue(pm.createDao(Folio.class).queryForAll().isEmpty());
        assertEquals(1, tables(db, "folio"));
    }

    /**
     * Counts the sqlite_master entries with this name.
     */
    private static long tables(SQLiteDatabase db, String name) {
        return DatabaseUtils.longForQuery(db, "SELECT count(*) FROM sqlite_master WHERE name = ?", new String[] {name});
    }
}
