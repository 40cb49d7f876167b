/*
 * Confirms a removal: deletes the record at the sheet's position from the store and the list,
 * updates the RecyclerView, shows a toast and notifies the static listener if set. It then closes
 * both the confirmation dialog and the action sheet. The output file on disk is not deleted by
 * this code.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.valtetro.combinepdf.R;

public class RemoveConfirmListener implements View.OnClickListener {
    public final RemoveListener removeListener;
    public final Dialog dialog;

    public RemoveConfirmListener(final RemoveListener removeListener, final Dialog dialog) {
        this.removeListener = removeListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.removeListener.listener.adapter.fileStore.deleteFile(this.removeListener.listener.adapter.files.get(this.removeListener.listener.position).getId());
        // Removes by int index, using the position captured when the row was bound.
        this.removeListener.listener.adapter.files.remove(this.removeListener.listener.position);
        this.removeListener.listener.adapter.notifyItemRemoved(this.removeListener.listener.position);
        this.removeListener.listener.adapter.notifyItemRangeChanged(this.removeListener.listener.position, this.removeListener.listener.adapter.files.size());
        AppUtils.showToast(this.removeListener.listener.adapter.c, this.removeListener.listener.adapter.c.getString(R.string.file_remove));

        if (MergeFileAdapter.sListener != null) {
            MergeFileAdapter.sListener.onFilesChanged();
        }
        this.dialog.dismiss();
        // removeListener.dialog is the action sheet, closed after the confirmation dialog.
        this.removeListener.dialog.dismiss();
    }
}
