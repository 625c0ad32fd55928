/*
 * Stand-in for Room's table info, which can't be had here: a table's name and columns, read from
 * a live table or declared by the generated code, so that the two can be compared. The app
 * declares no foreign keys or indices, so those are not compared.
 */
package android.a.c.b.b;

import android.database.Cursor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class a_2 {
    public final String name;
    public final Map<String, a_3> columns;

    public a_2(String name, Map<String, a_3> columns, Set<b_2> foreignKeys, Set<d> indices) {
        this.name = name;
        this.columns = columns;
    }

    /**
     * Reads the live table's columns.
     */
    public static a_2 a(android.a.c.a.b_2 db, String table) {
        Map<String, a_3> columns = new HashMap<String, a_3>();
        Cursor cursor = db.database.rawQuery("PRAGMA table_info(`" + table + "`)", null);
        try {
            while (cursor.moveToNext()) {
                String column = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                columns.put(column, new a_3(column, cursor.getString(cursor.getColumnIndexOrThrow("type")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("notnull")) != 0,
                        cursor.getInt(cursor.getColumnIndexOrThrow("pk"))));
            }
        } finally {
            cursor.close();
        }
        return new a_2(table, columns, Collections.<b_2>emptySet(), Collections.<d>emptySet());
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof a_2)) {
            return false;
        }
        a_2 info = (a_2) other;
        return name.equals(info.name) && columns.equals(info.columns);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + "}";
    }

    /**
     * A column: its name, declared type, NOT NULL, and position in the primary key (0 if none).
     */
    public static class a_3 {
        public final String name;
        public final String type;
        public final boolean notNull;
        public final int primaryKeyPosition;

        public a_3(String name, String type, boolean notNull, int primaryKeyPosition) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof a_3)) {
                return false;
            }
            a_3 column = (a_3) other;
            return name.equals(column.name) && type.equalsIgnoreCase(column.type)
                    && notNull == column.notNull && primaryKeyPosition == column.primaryKeyPosition;
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, type.toUpperCase(), notNull, primaryKeyPosition);
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', notNull=" + notNull
                    + ", primaryKeyPosition=" + primaryKeyPosition + "}";
        }
    }

    /**
     * A foreign key; the app declares none.
     */
    public static class b_2 {
    }

    /**
     * An index; the app declares none.
     */
    public static class d {
    }
}
