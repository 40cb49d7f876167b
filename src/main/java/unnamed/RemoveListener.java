/*
 * Opens a delete confirmation dialog over the action sheet. Its delete button goes to
 * RemoveConfirmListener and its cancel button closes only the confirmation. The sheet stays open
 * until a delete is confirmed, which then closes both dialogs.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.valtetro.combinepdf.R;

public class RemoveListener implements View.OnClickListener {
    public final InfoClickListener listener;
    public final Dialog dialog;

    public RemoveListener(final InfoClickListener listener, final Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Dialog removeDialog = new Dialog(this.listener.adapter.c);
        removeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        removeDialog.setContentView(this.listener.adapter.c.getLayoutInflater().inflate(R.layout.delete_dialog, null));
        removeDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        removeDialog.show();

        Button delete = removeDialog.findViewById(R.id.btnDelete);
        delete.setOnClickListener(new RemoveConfirmListener(this, removeDialog));
        // Cancel leaves the record and the action sheet as they were.
        removeDialog.findViewById(R.id.btncancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeDialog.dismiss();
            }
        });
    }
}
