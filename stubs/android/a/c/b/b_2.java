/*
 * Stand-in for Room's update adapter, which can't be had here; the app only builds one.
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
}
