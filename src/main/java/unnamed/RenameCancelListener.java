/*
 * Closes the rename dialog with no change; the RenameListener argument is accepted but not kept.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public class RenameCancelListener implements View.OnClickListener {

    public final Dialog dialog;

    public RenameCancelListener(final RenameListener renameListener, final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
