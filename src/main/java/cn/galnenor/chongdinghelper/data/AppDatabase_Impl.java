/*
 * Implements the abstract database by telling Room how to create, check and open the single
 * T_SEARCH_ENGINE table, and by handing out one DAO. createOpenHelper wraps a version-1 delegate
 * in a RoomOpenHelper. The delegate creates the table plus Room's master table, runs the
 * registered callbacks on create and on open, and compares the live schema with the expected one.
 * The identity hash written in createAllTables and the one passed to RoomOpenHelper are the same
 * string, because Room compares the stored value with it on open.
 */
package cn.galnenor.chongdinghelper.data;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
    private volatile SearchEngineDao dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version. With the destructive fallback set in AppDatabase, a file at
        // another version goes through dropAllTables and is rebuilt.
        RoomOpenHelper helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `T_SEARCH_ENGINE`");
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // ID is the primary key, so the OR REPLACE inserts used elsewhere overwrite the
                // row with the same ID instead of adding another.
                db.execSQL("CREATE TABLE IF NOT EXISTS `T_SEARCH_ENGINE` (`ID` INTEGER, `TITLE` TEXT, `URL` TEXT, `IS_ENABLE` INTEGER, `IS_DEFAULT` INTEGER, PRIMARY KEY(`ID`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                        + "identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) "
                        + "VALUES(42, \"af4a1cb36c7bd7b69a184c40b64f97c3\")");
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the opened connection and sets up invalidation tracking first, then runs
                // each registered callback's onOpen in registration order.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = AppDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // AppDatabase's SeedCallback runs here, after the tables have just been created,
                // which writes the four built-in rows.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = AppDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                // Expected schema: every column is nullable, ID is at primary-key position 1 and
                // the other columns at 0, with no foreign keys or indices. Any difference from the
                // table read from disk aborts opening with IllegalStateException.
                HashMap<String, TableInfo.Column> _columnsTSearchEngine = new HashMap<String, TableInfo.Column>(5);
                _columnsTSearchEngine.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
                _columnsTSearchEngine.put("TITLE", new TableInfo.Column("TITLE", "TEXT", false, 0));
                _columnsTSearchEngine.put("URL", new TableInfo.Column("URL", "TEXT", false, 0));
                _columnsTSearchEngine.put("IS_ENABLE", new TableInfo.Column("IS_ENABLE", "INTEGER", false, 0));
                _columnsTSearchEngine.put("IS_DEFAULT", new TableInfo.Column("IS_DEFAULT", "INTEGER", false, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysTSearchEngine = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesTSearchEngine = new HashSet<TableInfo.Index>(0);
                TableInfo _infoTSearchEngine = new TableInfo("T_SEARCH_ENGINE", _columnsTSearchEngine, _foreignKeysTSearchEngine, _indicesTSearchEngine);
                TableInfo _existingTSearchEngine = TableInfo.read(db, "T_SEARCH_ENGINE");
                if (!_infoTSearchEngine.equals(_existingTSearchEngine)) {
                    throw new IllegalStateException("Migration didn't properly handle T_SEARCH_ENGINE(cn.galnenor.chongdinghelper.data.SearchEngine).\n"
                            + " Expected:\n" + _infoTSearchEngine + "\n"
                            + " Found:\n" + _existingTSearchEngine);
                }
            }
        }, "af4a1cb36c7bd7b69a184c40b64f97c3");

        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(helper).build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only T_SEARCH_ENGINE is tracked for change notifications.
        return new InvalidationTracker(this, "T_SEARCH_ENGINE");
    }

    @Override
    public SearchEngineDao searchEngineDao() {
        // The volatile field lets the unlocked read see a fully built DAO, and the locked recheck
        // keeps one DAO instance per database.
        if (dao != null) {
            return dao;
        } else {
            synchronized (this) {
                if (dao == null) {
                    dao = new SearchEngineDaoImpl(this);
                }
                return dao;
            }
        }
    }
}
