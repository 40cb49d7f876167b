/*
 * Shows a second, untitled dialog with the output file's name, size, full path and last-modified
 * time when the details row of a file's action sheet is tapped, then closes that sheet. The record
 * is read through the shared InfoClickListener's adapter and position at tap time. So it is
 * whatever record sits at that position when the row is pressed.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valtetro.combinepdf.R;

import java.io.File;

public class DetailsListener implements View.OnClickListener {
    public final InfoClickListener listener;
    public final Dialog dialog;

    public DetailsListener(final InfoClickListener listener, final Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog detailDialog = new Dialog(this.listener.adapter.c);
        // It must be requested before setContentView.
        detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        detailDialog.setContentView(this.listener.adapter.c.getLayoutInflater().inflate(R.layout.detail_dialog, null));
        // Setting the animation on the window attributes before show gives the dialog the
        // DialogAnimation transitions.
        detailDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Full screen width, height wrapping the detail rows.
        detailDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        File file = new File(this.listener.adapter.files.get(this.listener.position).getOutputPath());
        ((TextView) detailDialog.findViewById(R.id.name_tv)).setText(file.getName());
        ((TextView) detailDialog.findViewById(R.id.size_tv)).setText(AppUtils.getFileSize(file));
        ((TextView) detailDialog.findViewById(R.id.location_tv)).setText(file.toString());
        ((TextView) detailDialog.findViewById(R.id.modified_tv)).setText(AppUtils.getLastModified(file));
        detailDialog.show();
        // The action sheet is dismissed only after the details dialog is shown, leaving the
        // details dialog alone on screen.
        this.dialog.dismiss();
    }
}
