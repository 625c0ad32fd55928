/*
 * Provides one process-wide Room database holding the search-engine table, and seeds it with four
 * built-in engines when the database is first created. getDatabase builds the database once under
 * a lock and caches it in a volatile static field; later calls return the cached object. When the
 * database file is first created, SeedCallback marks the first built-in engine as enabled and
 * default. It then writes all four rows with INSERT OR REPLACE, so IDs 0 to 3 exist before the
 * first DAO read returns.
 */
package cn.galnenor.chongdinghelper.data;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class AppDatabase extends RoomDatabase {
    public static final Companion companion = new Companion(null);

    /**
     * Volatile, so a thread that sees a non-null value in getDatabase's unlocked check also sees
     * the fully built database.
     */
    private static volatile AppDatabase instance = null;

    /**
     * Holds the same objects that DefaultEngines returns, in ID order 0 to 3, so index 0 is the
     * engine with ID 0.
     */
    private static final ArrayList<SearchEngine> defaultEngines = CollectionsKt.arrayListOf(
            DefaultEngines.INSTANCE.getBaidu(),
            DefaultEngines.INSTANCE.getSogou(),
            DefaultEngines.INSTANCE.getGoogle(),
            DefaultEngines.INSTANCE.getBing()
    );

    public static final class Companion {
        private static final class SeedCallback extends RoomDatabase.Callback {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                Intrinsics.checkParameterIsNotNull(db, "db");
                super.onCreate(db);
                ArrayList<SearchEngine> engines = companion.getDefaultEngines();
                // The flags are set on the shared engine object, not on a copy. The engine with ID
                // 0 therefore stays enabled and default in memory for every later caller of
                // DefaultEngines or getDefaultEngines.
                companion.getDefaultEngines().get(0).setEnabled(true);
                companion.getDefaultEngines().get(0).setDefault(true);
                Iterator it = engines.iterator();
                while (it.hasNext()) {
                    SearchEngine engine = (SearchEngine) it.next();
                    // Booleans are written as 1 or 0. A null flag fails the comparison with true,
                    // so it is stored as 0.
                    db.execSQL("INSERT OR REPLACE INTO `T_SEARCH_ENGINE`(`ID`,`TITLE`,`URL`,`IS_ENABLE`,`IS_DEFAULT`) VALUES "
                            + "(" + engine.getId() + ", " + " '" + engine.getTitle() + "', " + "   '"
                            + engine.getUrl() + "', " + " " + (Intrinsics.areEqual(engine.getEnabled(), true) ? 1 : 0) + ", " + (Intrinsics.areEqual(engine.getDefault(), true) ? 1 : 0) + " );");
                }
            }
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private final void setInstance(AppDatabase db) {
            instance = db;
        }

        private final AppDatabase getInstance() {
            return instance;
        }

        private final AppDatabase buildDatabase(Context context) {
            // Uses the application context, so the cached database holds no activity. Queries may
            // run on the main thread, and a missing migration is handled by dropping the table
            // instead of failing.
            return Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "d.db").allowMainThreadQueries().fallbackToDestructiveMigration().addCallback(new SeedCallback()).build();
        }

        public final AppDatabase getDatabase(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            AppDatabase appDatabase;
            // Unlocked fast path. The second check inside the lock stops two threads that both saw
            // null from building two databases.
            if ((companion.getInstance()) == null) {
                synchronized (this) {
                    appDatabase = companion.getInstance();
                    if (appDatabase == null) {
                        appDatabase = companion.buildDatabase(context);
                        companion.setInstance(appDatabase);
                        Intrinsics.checkExpressionValueIsNotNull(appDatabase, "buildDatabase(context).also { INSTANCE = it }");
                    }
                }
            } else {
                appDatabase =(companion.getInstance());
            }

            return appDatabase;
        }

        public final ArrayList<SearchEngine> getDefaultEngines() {
            return AppDatabase.defaultEngines;
        }
    }

    public abstract SearchEngineDao searchEngineDao();
}
