/*
 * Stand-in for Room's insertion adapter, which can't be had here.
 */
package android.a.c.b;

public abstract class c<T> extends j {
    public c(f database) {
        super(database);
    }

    /**
     * Binds one row to the statement.
     */
    public abstract void a(android.a.c.a.f statement, T value);

    /**
     * Binds the row and inserts it.
     */
    public void a(T value) {
        android.a.c.a.f statement = c();
        try {
            a(statement, value);
            statement.a();
        } finally {
            a(statement);
        }
    }
}
