/*
 * Handles the open row of the action sheet. If the record's output file exists, it launches a view
 * intent on a FileProvider content URI with read permission granted. Otherwise it deletes the
 * record from the store and the adapter's list, refreshes the following rows and notifies the
 * static files-changed listener if one is set. Unlike the share, details, rename and remove rows,
 * it never dismisses the sheet.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

public class OpenFileListener implements View.OnClickListener {
    public final InfoClickListener listener;

    public OpenFileListener(final InfoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        File file = new File(this.listener.adapter.files.get(this.listener.position).getOutputPath());
        if (file.exists()) {
            // Same authority form as MergeFileAdapter.openFile; ShareFileListener takes its
            // authority from a string resource instead.
            Uri open = FileProvider.getUriForFile(this.listener.adapter.c, this.listener.adapter.c.getPackageName() + ".fileprovider", file);
            String mimeType = this.listener.adapter.c.getContentResolver().getType(open);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(open, mimeType);
            // Lets the viewer read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            this.listener.adapter.c.startActivity(intent);
            // Returning here limits the removal steps below to a missing file.
            return;
        }
        this.listener.adapter.fileStore.deleteFile(this.listener.adapter.files.get(this.listener.position).getId());
        AppUtils.showToast(this.listener.adapter.c, "File does not exist !!!");
        int index = this.listener.adapter.files.indexOf(this.listener.adapter.files.get(this.listener.position));
        this.listener.adapter.files.remove(index);
        this.listener.adapter.notifyItemRemoved(index);
        // Rebinds the following rows so their captured positions match the list after removal.
        this.listener.adapter.notifyItemRangeChanged(index, this.listener.adapter.files.size());
        if (MergeFileAdapter.sListener != null) {
            MergeFileAdapter.sListener.onFilesChanged();
        }
    }
}
