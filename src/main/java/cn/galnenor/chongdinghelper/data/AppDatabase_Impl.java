package cn.galnenor.chongdinghelper.data;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile for the double-checked creation in searchEngineDao.
     */
    private volatile SearchEngineDao dao;

    @Override
    protected android.a.c.a.c b(android.a.c.b.a_2 configuration) {
        android.a.c.b.h helper = new android.a.c.b.h(configuration, new android.a.c.b.h.a_2(1) {
            @Override
            public void a(android.a.c.a.b_2 db) {
                db.c("DROP TABLE IF EXISTS `T_SEARCH_ENGINE`");
            }

            @Override
            public void b(android.a.c.a.b_2 db) {
                // ID is the primary key. Every other column accepts NULL, which is why the DAO
                // maps NULL back to null fields.
                db.c("CREATE TABLE IF NOT EXISTS `T_SEARCH_ENGINE` (`ID` INTEGER, `TITLE` TEXT, `URL` TEXT, `IS_ENABLE` INTEGER, `IS_DEFAULT` INTEGER, PRIMARY KEY(`ID`))");
                db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                        + "identity_hash TEXT)");
                // This string is the same as the one passed to the helper constructor below; edit
                // both together.
                db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) "
                        + "VALUES(42, \"af4a1cb36c7bd7b69a184c40b64f97c3\")");
            }

            @Override
            public void c(android.a.c.a.b_2 db) {
                AppDatabase_Impl.this.a_5 = db;
                AppDatabase_Impl.this.a(db);
                if (AppDatabase_Impl.this.b != null) {
                    for (int i = 0, size = AppDatabase_Impl.this.b.size(); i < size; i++) {
                        ((android.a.c.b.f.b_2) AppDatabase_Impl.this.b.get(i)).b(db);
                    }
                }
            }

            @Override
            protected void d(android.a.c.a.b_2 db) {
                if (AppDatabase_Impl.this.b != null) {
                    for (int i = 0, size = AppDatabase_Impl.this.b.size(); i < size; i++) {
                        ((android.a.c.b.f.b_2) AppDatabase_Impl.this.b.get(i)).a(db);
                    }
                }
            }

            @Override
            protected void e(android.a.c.a.b_2 db) {
                // Expected shape of T_SEARCH_ENGINE. It is compared with the live table, and any
                // difference throws instead of opening a mismatched table.
                HashMap<String, android.a.c.b.b.a_2.a_3> _columnsTSearchEngine = new HashMap<String, android.a.c.b.b.a_2.a_3>(5);
                // Only ID gets 1 as the last argument, matching PRIMARY KEY(ID) in the create
                // statement; the other columns get 0.
                _columnsTSearchEngine.put("ID", new android.a.c.b.b.a_2.a_3("ID", "INTEGER", false, 1));
                _columnsTSearchEngine.put("TITLE", new android.a.c.b.b.a_2.a_3("TITLE", "TEXT", false, 0));
                _columnsTSearchEngine.put("URL", new android.a.c.b.b.a_2.a_3("URL", "TEXT", false, 0));
                _columnsTSearchEngine.put("IS_ENABLE", new android.a.c.b.b.a_2.a_3("IS_ENABLE", "INTEGER", false, 0));
                _columnsTSearchEngine.put("IS_DEFAULT", new android.a.c.b.b.a_2.a_3("IS_DEFAULT", "INTEGER", false, 0));
                HashSet<android.a.c.b.b.a_2.b_2> _foreignKeysTSearchEngine = new HashSet<android.a.c.b.b.a_2.b_2>(0);
                HashSet<android.a.c.b.b.a_2.d> _indicesTSearchEngine = new HashSet<android.a.c.b.b.a_2.d>(0);
                android.a.c.b.b.a_2 _infoTSearchEngine = new android.a.c.b.b.a_2("T_SEARCH_ENGINE", _columnsTSearchEngine, _foreignKeysTSearchEngine, _indicesTSearchEngine);
                android.a.c.b.b.a_2 _existingTSearchEngine = android.a.c.b.b.a_2.a(db, "T_SEARCH_ENGINE");
                // For example, a column whose type changed in the file but not in this map fails
                // here with both shapes printed.
                if (!_infoTSearchEngine.equals(_existingTSearchEngine)) {
                    throw new IllegalStateException("Migration didn't properly handle T_SEARCH_ENGINE(cn.galnenor.chongdinghelper.data.SearchEngine).\n"
                            + " Expected:\n" + _infoTSearchEngine + "\n"
                            + " Found:\n" + _existingTSearchEngine);
                }
            }
        }, "af4a1cb36c7bd7b69a184c40b64f97c3");

        final android.a.c.a.c.b_2 builder = android.a.c.a.c.b_2.a(configuration.b).a(configuration.c).a(helper).a();
        return configuration.a.a(builder);
    }

    @Override
    protected android.a.c.b.d c() {
        return new android.a.c.b.d(this, "T_SEARCH_ENGINE");
    }

    @Override
    public SearchEngineDao searchEngineDao() {
        // Double-checked creation so concurrent first calls still share one DAO.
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
