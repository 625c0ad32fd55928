/*
 * Stand-in for Room's insertion adapter, which can't be had here; the app calls nothing on it
 * beyond the shared statement.
 */
package android.a.c.b;

public abstract class c<T> extends j {
    public c(f database) {
        super(database);
    }
}
