/*
 * Stand-in for Room's database base class, which can't be had here. It keeps the open helper
 * that the generated subclass makes and runs transactions and queries on its writable database.
 */
package android.a.c.b;

import android.database.Cursor;

import java.util.List;

public abstract class f {
    /**
     * The open database, set by the generated subclass when it opens.
     */
    protected volatile android.a.c.a.b_2 a_5;
    /**
     * The callbacks to run when the database is created and opened.
     */
    protected List<b_2> b;
    private android.a.c.a.c helper;
    private d tracker;

    /**
     * Called by the builder with the configuration.
     */
    public void a(a_2 configuration) {
        b = configuration.d;
        helper = b(configuration);
        tracker = c();
    }

    protected abstract android.a.c.a.c b(a_2 configuration);

    protected abstract d c();

    /**
     * Called when the database opens; no observer watches the tables here.
     */
    protected void a(android.a.c.a.b_2 db) {
    }

    android.a.c.a.b_2 d() {
        return helper.a();
    }

    public void f() {
        d().database.beginTransaction();
    }

    public void h() {
        d().database.setTransactionSuccessful();
    }

    public void g() {
        d().database.endTransaction();
    }

    public Cursor a(i query) {
        return d().database.rawQuery(query.sql, null);
    }

    /**
     * Callback run when the database file is created (a) and each time it is opened (b).
     */
    public static abstract class b_2 {
        public void a(android.a.c.a.b_2 db) {
        }

        public void b(android.a.c.a.b_2 db) {
        }
    }
}
