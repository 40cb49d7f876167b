/*
 * Stand-in for AndroidX's LinearLayoutManager, which no reachable registry serves: the stand-in
 * RecyclerView lays its rows out in one vertical list by itself.
 */
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    /**
     * The context goes unused, and AndroidX's orientation and reverse-layout constructors are
     * absent.
     */
    public LinearLayoutManager(Context context) {
    }
}
