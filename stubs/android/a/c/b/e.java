/*
 * Stand-in for Room's entry point and database builder, which can't be had here.
 */
package android.a.c.b;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class e {
    public static <T extends f> a_3<T> a(Context context, Class<T> databaseClass, String name) {
        return new a_3<T>(context, databaseClass, name);
    }

    public static class a_3<T extends f> {
        private final Context context;
        private final Class<T> databaseClass;
        private final String name;
        private final List<f.b_2> callbacks = new ArrayList<f.b_2>();

        a_3(Context context, Class<T> databaseClass, String name) {
            this.context = context;
            this.databaseClass = databaseClass;
            this.name = name;
        }

        /**
         * This stand-in checks no thread and only ever sees schema version 1, so the two
         * options the app turns on, a() and b(), need nothing more.
         */
        public a_3<T> a() {
            return this;
        }

        public a_3<T> b() {
            return this;
        }

        public a_3<T> a(f.b_2 callback) {
            callbacks.add(callback);
            return this;
        }

        /**
         * Builds the generated class, named after the given one plus "_Impl".
         */
        public T c() {
            T database;
            try {
                database = databaseClass.cast(Class.forName(databaseClass.getName() + "_Impl").getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot create " + databaseClass.getName() + "_Impl", e);
            }
            database.a(new a_2(new android.a.c.a.c.a_2(), context, name, callbacks));
            return database;
        }
    }
}
