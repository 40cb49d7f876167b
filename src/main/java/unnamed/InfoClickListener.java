/*
 * Opens a bottom-anchored action sheet for one merged file when its info icon is tapped, but only
 * if the output file still exists. Each row of the sheet gets its own listener holding this
 * object, and reaches the adapter and row position through it. The details, share, rename and
 * remove rows also receive the sheet, so each can dismiss it when it opens its own dialog or
 * finishes its work.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.valtetro.combinepdf.R;

import java.io.File;

public class InfoClickListener implements View.OnClickListener {
    /**
     * Adapter position captured at bind time; every sheet listener indexes adapter.files with it.
     */
    public final int position;
    public final MergeFileAdapter adapter;

    public InfoClickListener(final MergeFileAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Event 3 is recorded before the existence check, so it also happens on taps whose output
        // file is gone.
        AppUtils.recordEvent(this.adapter.c, 3);

        if(new File(this.adapter.files.get(this.position).getOutputPath()).exists()){
            final Dialog dialog = new Dialog(this.adapter.c);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = this.adapter.c.getLayoutInflater();
            @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.information_layout, null);
            dialog.setContentView(layout);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            // Clears the default window background so only the inflated layout draws.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setGravity(Gravity.BOTTOM);

            layout.findViewById(R.id.open_file_rl).setOnClickListener(new OpenFileListener(this));
            layout.findViewById(R.id.share_file_rl).setOnClickListener(new ShareFileListener(this, dialog));
            layout.findViewById(R.id.detail_iv_file_rl).setOnClickListener(new DetailsListener(this, dialog));
            layout.findViewById(R.id.rename_file_rl).setOnClickListener(new RenameListener(this, dialog));
            layout.findViewById(R.id.remove_file_rl).setOnClickListener(new RemoveListener(this, dialog));

            dialog.show();
        }
    }
}
