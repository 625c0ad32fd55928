/*
 * Stand-in for Room's open helper (the support SQLite open helper), which can't be had here:
 * it is backed by android.database.sqlite.SQLiteOpenHelper and calls its callback when the
 * database file is created and each time it is opened.
 */
package android.a.c.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class c {
    private final SQLiteOpenHelper helper;

    public c(final b_2 configuration) {
        helper = new SQLiteOpenHelper(configuration.context, configuration.name, null, configuration.callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                configuration.callback.a(new android.a.c.a.b_2(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Only schema version 1 exists, so there is nothing to migrate.
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                configuration.callback.b(new android.a.c.a.b_2(db));
            }
        };
    }

    /**
     * The writable database, opened (and created) on first use.
     */
    public android.a.c.a.b_2 a() {
        return new android.a.c.a.b_2(helper.getWritableDatabase());
    }

    /**
     * Called when the database file is created (a) and each time it is opened (b).
     */
    public static abstract class a {
        public final int version;

        public a(int version) {
            this.version = version;
        }

        public abstract void a(android.a.c.a.b_2 db);

        public abstract void b(android.a.c.a.b_2 db);
    }

    /**
     * Makes the open helper from its configuration.
     */
    public static class a_2 {
        public c a(b_2 configuration) {
            return new c(configuration);
        }
    }

    /**
     * What the open helper opens: the context, the file name and the callback.
     */
    public static class b_2 {
        final Context context;
        final String name;
        final a callback;

        b_2(Context context, String name, a callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }

        public static a_3 a(Context context) {
            return new a_3(context);
        }
    }

    public static class a_3 {
        private final Context context;
        private String name;
        private a callback;

        a_3(Context context) {
            this.context = context;
        }

        public a_3 a(String name) {
            this.name = name;
            return this;
        }

        public a_3 a(a callback) {
            this.callback = callback;
            return this;
        }

        public b_2 a() {
            return new b_2(context, name, callback);
        }
    }
}
