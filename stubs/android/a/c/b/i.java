/*
 * Stand-in for Room's query, which can't be had here. The app binds no arguments to its queries.
 */
package android.a.c.b;

public class i {
    final String sql;

    private i(String sql) {
        this.sql = sql;
    }

    public static i a(String sql, int argCount) {
        return new i(sql);
    }

    /**
     * Releases the query; it holds nothing to free.
     */
    public void b() {
    }
}
