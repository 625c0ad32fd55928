/*
 * Stand-in for Anko's intent helpers, which can't be had here.
 */
package org.jetbrains.anko.internals;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {
    private AnkoInternals() {
    }

    /**
     * An intent for the class, with each pair put as an extra.
     */
    public static Intent createIntent(Context context, Class<?> target, Pair<String, ?>[] params) {
        Intent intent = new Intent(context, target);
        for (Pair<String, ?> param : params) {
            Object value = param.getSecond();
            if (value instanceof Parcelable) {
                intent.putExtra(param.getFirst(), (Parcelable) value);
            } else {
                // Values Anko rejects with AnkoException throw ClassCastException here.
                intent.putExtra(param.getFirst(), (Serializable) value);
            }
        }
        return intent;
    }

    public static void internalStartActivity(Context context, Class<?> activity, Pair<String, ?>[] params) {
        context.startActivity(createIntent(context, activity, params));
    }
}
