/*
 * Opens the rename dialog for the record at the action sheet's position, then closes the sheet.
 * The current output file, the name field and the dialog go to RenameConfirmListener, and the
 * dialog alone goes to RenameCancelListener. The file is fixed when this dialog opens, so
 * confirming renames that file.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.valtetro.combinepdf.R;

import java.io.File;

public class RenameListener implements View.OnClickListener {
    public final InfoClickListener listener;
    public final Dialog dialog;

    public RenameListener(final InfoClickListener listener, final Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        final File renameFile = new File(this.listener.adapter.files.get(this.listener.position).getOutputPath());
        Dialog renameDialog = new Dialog(this.listener.adapter.c);
        renameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        renameDialog.setContentView(this.listener.adapter.c.getLayoutInflater().inflate(R.layout.update_file_name, null));
        renameDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        Button cancel_rn = renameDialog.findViewById(R.id.btncancel);
        cancel_rn.setOnClickListener(new RenameCancelListener(this, renameDialog));
        EditText name_et = renameDialog.findViewById(R.id.editTextRename);
        renameDialog.findViewById(R.id.btnRename).setOnClickListener(new RenameConfirmListener(this, name_et, renameFile, renameDialog));
        name_et.requestFocus();
        // The keyboard opens together with the focused name field.
        renameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        renameDialog.show();
        // Dismissed after show, so only the rename dialog stays on screen.
        this.dialog.dismiss();
    }
}
