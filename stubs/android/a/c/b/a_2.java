/*
 * Stand-in for Room's database configuration, which can't be had here.
 */
package android.a.c.b;

import android.content.Context;

import java.util.List;

public class a_2 {
    public final android.a.c.a.c.a_2 a;
    public final Context b;
    public final String c;
    public final List<f.b_2> d;

    public a_2(android.a.c.a.c.a_2 factory, Context context, String name, List<f.b_2> callbacks) {
        this.a = factory;
        this.b = context;
        this.c = name;
        this.d = callbacks;
    }
}
