/*
 * Stand-in for Room's update adapter, which can't be had here.
 */
package android.a.c.b;

public abstract class b_2<T> extends j {
    public b_2(f database) {
        super(database);
    }

    /**
     * Binds one row to the statement.
     */
    public abstract void a(android.a.c.a.f statement, T value);

    /**
     * Binds the row and executes the statement.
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
