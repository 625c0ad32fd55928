/*
 * Stand-in for Room's open database (the support SQLite database), which can't be had here:
 * a thin wrapper over android.database.sqlite.
 */
package android.a.c.a;

import android.database.sqlite.SQLiteDatabase;

public class b_2 {
    public final SQLiteDatabase database;

    public b_2(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Executes one SQL statement that returns no rows.
     */
    public void c(String sql) {
        database.execSQL(sql);
    }
}
