/*
 * Stand-in for Room's compiled statement (the support SQLite statement), which can't be had
 * here: a thin wrapper over android.database.sqlite.SQLiteStatement.
 */
package android.a.c.a;

import android.database.sqlite.SQLiteStatement;

public class f {
    public final SQLiteStatement statement;

    public f(SQLiteStatement statement) {
        this.statement = statement;
    }

    /**
     * Binds NULL to the 1-based parameter index.
     */
    public void a(int index) {
        statement.bindNull(index);
    }

    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    public void a(int index, String value) {
        statement.bindString(index, value);
    }

    /**
     * Executes the statement with its current bindings.
     */
    public void a() {
        statement.execute();
    }
}
