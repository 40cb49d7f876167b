/*
 * Stand-in for AndroidX's ItemTouchHelper, which no reachable registry serves: once a drag is
 * started, moving the finger over another row asks the callback to move the dragged row there.
 */
package androidx.recyclerview.widget;

import android.view.MotionEvent;

public class ItemTouchHelper {
    public static final int UP = 1;
    public static final int DOWN = 1 << 1;

    private final Callback callback;
    private RecyclerView recyclerView;
    private RecyclerView.ViewHolder dragged;

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.touchHelper = this;
    }

    /** Starts a drag of the row when its movement flags allow dragging at all. */
    public void startDrag(RecyclerView.ViewHolder holder) {
        if (recyclerView != null && dragFlags(holder) != 0) {
            dragged = holder;
        }
    }

    private int dragFlags(RecyclerView.ViewHolder holder) {
        return callback.getMovementFlags(recyclerView, holder) >> 8;
    }

    /** Takes the touch events of a running drag. */
    boolean onTouch(MotionEvent event) {
        if (dragged == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // onMove fires as soon as another row is under the finger, without AndroidX's move
            // threshold.
            RecyclerView.ViewHolder target = recyclerView.holderAt(event.getY());
            if (target != null && target != dragged) {
                int direction = target.getAdapterPosition() < dragged.getAdapterPosition() ? UP : DOWN;
                if ((dragFlags(dragged) & direction) != 0) {
                    callback.onMove(recyclerView, dragged, target);
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragged = null;
        }
        return true;
    }

    public abstract static class Callback {
        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            // AndroidX keeps drag flags at bit 16 and swipe flags at bit 8; this stub uses bits 8
            // and 0.
            return dragFlags << 8 | swipeFlags;
        }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                       RecyclerView.ViewHolder target);
    }
}
