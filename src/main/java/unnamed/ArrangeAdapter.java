/*
 * Binds each ArrangeItem's name to a row and reorders the list it holds as a drag moves a row. Set
 * the ItemTouchHelper through setItemTouchHelper before any row is touched, because each row's
 * handle listener calls startDrag on it. ArrangeTouchCallback calls moveItem on every step of a
 * drag, so the list and the visible rows keep the same order.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetro.combinepdf.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The arrange screen's rows. It keeps the very list it is given, so a move here changes the merge
 * order; a row's handle starts a drag.
 */
public class ArrangeAdapter extends RecyclerView.Adapter<ArrangeAdapter.ItemHolder> {
    public List<ArrangeItem> items = new ArrayList<>();
    public ItemTouchHelper touchHelper;

    public void setItems(List<ArrangeItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemTouchHelper(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

    public void moveItem(int from, int to) {
        // Removes the item first and then inserts it at the target, so the other items keep their
        // order. For example, [a, b, c] moved from 2 to 0 becomes [c, a, b].
        items.add(to, items.remove(from));
        // Reports only the move, so RecyclerView shifts the rows in place and does not rebind the
        // whole list.
        notifyItemMoved(from, to);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_arrange, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.nameView.setText(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public ItemHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            itemView.findViewById(R.id.drag_handle).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the press starts a drag. Returning true on every event consumes the
                    // handle's touches, so they don't go on to other listeners.
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        touchHelper.startDrag(ItemHolder.this);
                    }
                    return true;
                }
            });
        }
    }
}
