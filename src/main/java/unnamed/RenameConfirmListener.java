/*
 * Applies a name typed in the rename dialog. Blank input sets an error on the field. Otherwise the
 * file is moved to the new name in the same folder, keeping its old extension. On success the new
 * output path is saved to the store and set on the listed record, and the rows are rebound before
 * the dialog closes.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import java.io.File;

public class RenameConfirmListener implements View.OnClickListener {
    public final RenameListener renameListener;
    public final EditText editText;
    public final Dialog dialog;
    public final File file;

    public RenameConfirmListener(final RenameListener renameListener, final EditText editText, final File file, final Dialog dialog) {
        this.renameListener = renameListener;
        this.editText = editText;
        this.file = file;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Trimmed, so input of only spaces counts as empty.
        String newName = this.editText.getText().toString().trim();
        if (newName.equalsIgnoreCase("")){
            this.editText.setError("Please input file name");
            return;
        }
        String extension = AppUtils.getExtension(this.file);
        // Example: for /x/out.pdf, if getExtension returns pdf, input report becomes
        // /x/report.pdf; the user types no extension.
        File newFile = new File(this.file.getParentFile() + "/" + newName + "." + extension);
        // A name that another file holds, or that can't be moved to, leaves the file, the store and
        // the list as they were, and the dialog stays open.
        if ((!newFile.equals(this.file) && newFile.exists()) || !this.file.renameTo(newFile)) {
            this.editText.setError("File can not be renamed");
            return;
        }
        // The record is found by the sheet's bind-time position, while the file moved is the one
        // captured when the dialog opened.
        MergeFile file_ob = this.renameListener.listener.adapter.files.get(this.renameListener.listener.position);
        file_ob.setOutputPath(String.valueOf(newFile));
        this.renameListener.listener.adapter.fileStore.updateFile(file_ob);
        this.renameListener.listener.adapter.files.get(this.renameListener.listener.position).setOutputPath(newFile.toString());
        // Rebinds from the renamed row to the end so the new file name shows.
        this.renameListener.listener.adapter.notifyItemRangeChanged(this.renameListener.listener.position, this.renameListener.listener.adapter.files.size());
        this.dialog.dismiss();
    }
}
