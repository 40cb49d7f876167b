/*
 * Stand-in for AndroidX's RecyclerView, which no reachable registry serves: a vertical scrolling
 * list that shows every item of its adapter and applies the adapter's change notices to its rows.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * AndroidX's RecyclerView extends ViewGroup and recycles rows; this one keeps a view for every
 * item.
 */
public class RecyclerView extends ScrollView {
    final LinearLayout rows;
    final List<ViewHolder> holders = new ArrayList<>();
    ItemTouchHelper touchHelper;
    private Adapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean bindPosted;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Rows always stand in one vertical list, whatever the layout manager. */
    public void setLayoutManager(LayoutManager layout) {
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        // setAdapter(null) throws here, while AndroidX's accepts null and clears the list.
        adapter.recyclerView = this;
        rows.removeAllViews();
        holders.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return (touchHelper != null && touchHelper.onTouch(event)) || super.dispatchTouchEvent(event);
    }

    /** The row under y, in this view's coordinates, or null. */
    ViewHolder holderAt(float y) {
        float contentY = y + getScrollY() - rows.getTop();
        for (ViewHolder holder : holders) {
            if (contentY >= holder.itemView.getTop() && contentY < holder.itemView.getBottom()) {
                return holder;
            }
        }
        return null;
    }

    /**
     * Rows bind on the next turn of the main loop, as the real list binds on its next layout pass,
     * so that notices given together bind each row once.
     */
    void markChanged(int from, int count) {
        for (int i = from; i < holders.size() && i - from < count; i++) {
            holders.get(i).needsBind = true;
        }
        if (!bindPosted) {
            bindPosted = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    bindPosted = false;
                    bindRows();
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private void bindRows() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        while (holders.size() > count) {
            removeRow(holders.size() - 1);
        }
        while (holders.size() < count) {
            // The view type is always 0, since this Adapter lacks AndroidX's getItemViewType.
            ViewHolder holder = adapter.onCreateViewHolder(rows, 0);
            holder.owner = this;
            holders.add(holder);
            rows.addView(holder.itemView);
        }
        for (int i = 0; i < count; i++) {
            if (holders.get(i).needsBind) {
                holders.get(i).needsBind = false;
                adapter.onBindViewHolder(holders.get(i), i);
            }
        }
    }

    void removeRow(int position) {
        if (position < holders.size()) {
            holders.remove(position).owner = null;
            rows.removeViewAt(position);
        }
    }

    void moveRow(int from, int to) {
        if (from < holders.size() && to < holders.size()) {
            ViewHolder holder = holders.remove(from);
            holders.add(to, holder);
            rows.removeViewAt(from);
            rows.addView(holder.itemView, to);
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ViewHolder {
        public final View itemView;
        RecyclerView owner;
        boolean needsBind = true;

        /**
         * No null check here; AndroidX's constructor throws IllegalArgumentException for a null
         * itemView.
         */
        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The row's place in its list, or -1 once it is out of one. */
        public final int getAdapterPosition() {
            return owner == null ? -1 : owner.holders.indexOf(this);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public long getItemId(int position) {
            return -1;
        }

        public final void notifyDataSetChanged() {
            notifyItemRangeChanged(0, Integer.MAX_VALUE);
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            if (recyclerView != null) {
                recyclerView.markChanged(positionStart, itemCount);
            }
        }

        public final void notifyItemRemoved(int position) {
            if (recyclerView != null) {
                // Rows leave at once, without AndroidX's item animation.
                recyclerView.removeRow(position);
            }
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            if (recyclerView != null) {
                recyclerView.moveRow(fromPosition, toPosition);
            }
        }
    }
}
