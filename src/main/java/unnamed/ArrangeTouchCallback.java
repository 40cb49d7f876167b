/*
 * Connects ItemTouchHelper to ArrangeAdapter: each time a dragged row crosses another row, onMove
 * moves it in the adapter's list.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Lets the arrange screen's rows be dragged up and down; rows are not swiped. */
public class ArrangeTouchCallback extends ItemTouchHelper.Callback {
    public final ArrangeAdapter adapter;

    public ArrangeTouchCallback(ArrangeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move happened, so it goes on tracking the row
        // at its new position.
        return true;
    }
}
