/*
 * Stand-in for Room's open helper callback, which can't be had here. It creates the tables when
 * the database file is created and checks the identity hash and the tables' shape on each open.
 */
package android.a.c.b;

import android.database.Cursor;

public class h extends android.a.c.a.c.a {
    private final a_2 delegate;
    private final String identityHash;

    public h(android.a.c.b.a_2 configuration, a_2 delegate, String identityHash) {
        super(delegate.version);
        this.delegate = delegate;
        this.identityHash = identityHash;
    }

    @Override
    public void a(android.a.c.a.b_2 db) {
        delegate.b(db);
        delegate.d(db);
    }

    @Override
    public void b(android.a.c.a.b_2 db) {
        String stored = null;
        Cursor cursor = db.database.rawQuery("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", null);
        try {
            if (cursor.moveToFirst()) {
                stored = cursor.getString(0);
            }
        } finally {
            cursor.close();
        }
        if (!identityHash.equals(stored)) {
            throw new IllegalStateException("The database's identity hash " + stored + " is not the expected " + identityHash);
        }
        delegate.e(db);
        delegate.c(db);
    }

    /**
     * What the generated database does with the open helper's events.
     */
    public static abstract class a_2 {
        public final int version;

        public a_2(int version) {
            this.version = version;
        }

        /**
         * Drops the tables.
         */
        public abstract void a(android.a.c.a.b_2 db);

        /**
         * Creates the tables and stores the identity hash.
         */
        public abstract void b(android.a.c.a.b_2 db);

        public abstract void c(android.a.c.a.b_2 db);

        protected abstract void d(android.a.c.a.b_2 db);

        /**
         * Checks that the live tables have the expected shape.
         */
        protected abstract void e(android.a.c.a.b_2 db);
    }
}
