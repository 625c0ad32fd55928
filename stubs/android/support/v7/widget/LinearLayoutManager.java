/*
 * Stand-in for the support library's LinearLayoutManager, which can't be had here: a vertical
 * list, the one layout that the RecyclerView stand-in has.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
