/*
 * Stand-in for Room's invalidation tracker, which can't be had here. Nothing in the app observes
 * changes, so it only keeps the database and its table names.
 */
package android.a.c.b;

public class d {
    final f database;
    final String[] tableNames;

    public d(f database, String... tableNames) {
        this.database = database;
        this.tableNames = tableNames;
    }
}
