/*
 * Shares the record's output file from the action sheet. It builds an ACTION_SEND intent carrying
 * a FileProvider content URI as both stream and text extra, the app name as subject, and read
 * permission for the receiver. The intent goes out through a chooser, then the sheet is closed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.valtetro.combinepdf.R;

import java.io.File;

public class ShareFileListener implements View.OnClickListener {
    public final InfoClickListener listener;
    public final Dialog dialog;

    public ShareFileListener(final InfoClickListener listener, final Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void onClick(View view) {
        File file = new File(this.listener.adapter.files.get(this.listener.position).getOutputPath());
        // Authority comes from a string resource here, unlike the package-name form used for
        // opening.
        Uri uri = FileProvider.getUriForFile(this.listener.adapter.c, this.listener.adapter.c.getString(R.string.file_provider_authority), file);
        String extension = AppUtils.getExtension(file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("application/" + extension);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_SUBJECT, this.listener.adapter.c.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, uri);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("application/*");
        // The chooser shows the share targets under the title Share with....
        Intent chooser = Intent.createChooser(intent, "Share with...");
        this.listener.adapter.c.startActivity(chooser);
        this.dialog.dismiss();
    }
}
