/*
 * Each row is a CheckBox bound to one SelectableFile, reused from convertView when one is given.
 * The constructor registers the adapter with FC_MultiFileExpActivity so the select-all box can
 * reach it. A row click updates its file, then posts message 0 to the handler saying whether every
 * file is now checked. Checked state lives in the SelectableFile objects, never in the views, so
 * recycled boxes are always set from the data.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.valtetro.combinepdf.FC_activity.FC_MultiFileExpActivity;
import com.valtetro.combinepdf.R;

import java.util.List;

/**
 * The picker's rows, a check box with the file's name each. Every check tells the handler whether
 * all files are now checked, and the picker's select-all box checks or clears them all through
 * onSelectionChanged.
 */
public class FileListAdapter extends BaseAdapter implements FC_MultiFileExpActivity.FileSelectionListener {
    public final Activity activity;
    public final List<SelectableFile> files;
    public final Handler handler;

    public FileListAdapter(Activity activity, List<SelectableFile> files, Handler handler) {
        this.activity = activity;
        this.files = files;
        this.handler = handler;
        FC_MultiFileExpActivity.setFileSelectionListener(this);
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CheckBox box = (CheckBox) (convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.item_file, parent, false));
        final SelectableFile file = files.get(position);
        box.setText(file.getFile().getName());
        // The state is set from the file on every bind, because a reused box still shows the
        // previous file's state.
        box.setChecked(file.isSelected());
        // Each bind replaces the listener, so a reused box always updates the file it now shows.
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so reading it here gives the file its new
                // state.
                file.setSelected(box.isChecked());
                boolean all = true;
                // Checks every file on each click; a single unchecked file makes the result false.
                for (SelectableFile f : files) {
                    all &= f.isSelected();
                }
                // The message's obj is a boxed Boolean, and 0 is the only what this adapter sends.
                handler.obtainMessage(0, all).sendToTarget();
            }
        });
        return box;
    }

    @Override
    public void onSelectionChanged(boolean selected) {
        for (SelectableFile file : files) {
            file.setSelected(selected);
        }
        // A full refresh redraws every box so it shows the new state.
        notifyDataSetChanged();
    }
}
