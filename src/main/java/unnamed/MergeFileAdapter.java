/*
 * Lists merge records loaded from MergeFileStore and moves each through string states: "0" failed
 * with retry, "1" merging, "2" downloading, "3" merged. Binding a row in state "1" launches a
 * MergeTask that posts to a Handler built for that record. Its messages move the record to "2",
 * "3" or back to "0" and refresh the row. Row taps open the output through a FileProvider URI, and
 * the info icon opens the action sheet whose listeners edit this adapter's list and store.
 * Removals of records are reported to a static listener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetro.combinepdf.R;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MergeFileAdapter extends RecyclerView.Adapter<MergeFileAdapter.FileViewHolder> {
    /**
     * Hosting activity, used for resources, toasts, dialogs and intents here and by the
     * action-sheet listeners.
     */
    public final Activity c;
    /**
     * Shared list changed in place by this adapter and the sheet listeners; bound positions index
     * into it.
     */
    public List<MergeFile> files;
    public MergeFileStore fileStore;
    /**
     * Replaced by setMergeHandler for each merge launched, so it points at the latest task's
     * handler while earlier tasks keep the one they were given.
     */
    public Handler handler;
    /** Records whose merge task has not reported its result, so a rebind starts no second one. */
    public final Set<MergeFile> merging = new HashSet<>();

    /**
     * Static, so one listener is shared by every adapter instance.
     */
    public static OnFilesChangedListener sListener;

    /*
     * Builds the handler that receives the progress and result messages of the merge task.
     * */
    public final void setMergeHandler(final MergeFile mergeFile) {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Looked up when the message arrives rather than when the task started, since rows
                // can be removed or shifted in between.
                int position = files.indexOf(mergeFile); // position of current file item

                // what 4 marks the start of the download phase; any other what is taken as the
                // final result, with obj holding its outcome text.
                if (message.what == 4) {
                    // State "2" is changed in memory only; the store is not updated on this path.
                    mergeFile.setState("2"); //Start Downloading File

                } else {
                    // Cleared before the outcome is checked so a later retry can start a new task
                    // for this record.
                    merging.remove(mergeFile);
                    AppUtils.recordEvent(c, 1);

                    // Success needs both the outcome text done (any case) and an existing output
                    // file; a done with no file still goes to retry.
                    if (!new File(mergeFile.getOutputPath()).exists() || !message.obj.toString().equalsIgnoreCase("done")) {
                        if (message.obj.toString().equalsIgnoreCase("memory")) {
                            AppUtils.showToast(c, "You selected files are large and your device has less memory to do merging !!!");
                        }
                        // markRetry saves state "0" and rebinds the row itself, hence the early
                        // return.
                        markRetry(mergeFile);
                        return true;
                    } else {
                        mergeFile.setState("3"); //Successfully merged
                        fileStore.updateFile(mergeFile); //store the new state in DB
                    }
                }
                // Writes the same object back at its current index, then rebinds that row to show
                // the new state.
                files.set(position, mergeFile);
                notifyItemChanged(position); //refresh the file item
                return true;
            }
        });
    }

    public MergeFileAdapter(Activity c) {
        this.handler = new Handler();
        this.c = c;
        this.fileStore = new MergeFileStore(c);
        // Records are read from the store once, at construction; later changes are applied to this
        // list and the store separately.
        this.files = fileStore.getAllFiles();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(FileViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // A state string matching no case leaves the row in the reset look set up below.
        String filesStatus = files.get(position).getState();

        holder.filenameView.setText(new File(files.get(position).getOutputPath()).getName());
        holder.messageView.setTextColor(c.getResources().getColor(R.color.colorWhite));

        // Holders are recycled, so every optional view is reset first and each case turns on only
        // what it needs.
        holder.retryIcon.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        holder.infoIcon.setVisibility(View.GONE);

        holder.leftLayout.setEnabled(false);
        holder.filenameLayout.setEnabled(false);

        switch (filesStatus){
            case "0": // Merging Failed, Ask Retry
                holder.messageView.setText(c.getResources().getString(R.string.retry_file));
                holder.messageView.setTextColor(c.getResources().getColor(R.color.colorWhite));
                holder.retryIcon.setVisibility(View.VISIBLE);
                break;
            case "1": // Merging Files
                holder.messageView.setText(c.getResources().getString(R.string.merging_file));
                holder.progressBar.setVisibility(View.VISIBLE);

                // Binding a row in state "1" is what launches the merge, unless this record's
                // merge is already running. It only starts when the source file exists and a
                // connection is available; otherwise the row keeps its merging look.
                if (AppUtils.fileExists(files.get(position).getSourcePath())) {
                    if (AppUtils.isInternetAvailable(c)) {
                        if (merging.add(files.get(position))) {
                            // The handler must be built before the task so the task receives this
                            // record's handler.
                            setMergeHandler(files.get(position));
                            new MergeTask(files.get(position), handler).execute();
                        }
                    } else {
                        AppUtils.showToast(c, c.getString(R.string.no_internet));
                    }
                }
                break;
            case "2": // Downloading Files
                if (!holder.messageView.getText().toString().equalsIgnoreCase(c.getResources().getString(R.string.downloading_file))) {
                    holder.messageView.setText(c.getResources().getString(R.string.downloading_file));
                }
                holder.progressBar.setVisibility(View.VISIBLE);
                break;
            case "3": //Successfully merged
                String fileSizeInConvertActivity;
                // Both files present shows outputSize + " from " + sourceSize in black; only the
                // output present shows its size alone; a missing output shows a notice in the
                // primary color.
                if (new File(files.get(position).getSourcePath()).exists() &&
                        new File(files.get(position).getOutputPath()).exists()) {

                    String sourceSize = AppUtils.getFileSize(new File(files.get(position).getSourcePath()));
                    String outputSize = AppUtils.getFileSize(new File(files.get(position).getOutputPath()));
                    fileSizeInConvertActivity = outputSize + " from " + sourceSize;
                    holder.messageView.setText(fileSizeInConvertActivity);
                    holder.messageView.setTextColor(c.getResources().getColor(R.color.colorBlack));
                } else if (!new File(files.get(position).getSourcePath()).exists() &&
                        new File(files.get(position).getOutputPath()).exists()) {

                    fileSizeInConvertActivity = AppUtils.getFileSize(new File(files.get(position).getOutputPath()));
                    holder.messageView.setText(fileSizeInConvertActivity);
                } else {
                    holder.messageView.setText("File does not exist");
                    holder.messageView.setTextColor(c.getResources().getColor(R.color.colorPrimary));
                }

                // Only the merged state enables the two row layouts and shows the info icon, so
                // opening and the action sheet are reachable only from merged rows.
                holder.retryIcon.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.infoIcon.setVisibility(View.VISIBLE);
                holder.leftLayout.setEnabled(true);
                holder.filenameLayout.setEnabled(true);
                break;
        }

        // Each click listener captures the bind-time position and acts on whatever record sits
        // there when tapped.
        holder.retryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Missing source: the record is dropped from store, list and adapter and the
                // static listener is told. Otherwise, with a connection, the record returns to
                // "1".
                if (!AppUtils.fileExists(files.get(position).getSourcePath())) {
                    fileStore.deleteFile(files.get(position).getId()); //delete from DB if file doesn't exist
                    files.remove(position); //delete from List<MergeFile>
                    notifyItemRemoved(position); //delete from Adapter
                    // Rebinds the rows after the removed one so their captured positions match the
                    // shortened list.
                    notifyItemRangeChanged(position, files.size());
                    AppUtils.showToast(c, c.getString(R.string.file_not_found));
                    sListener.onFilesChanged();
                } else {
                    if (AppUtils.isInternetAvailable(c)) {
                        files.get(position).setState("1"); //Merging File
                        fileStore.updateFile(files.get(position));
                        // The rebind runs onBindViewHolder, which sees state "1" and launches a
                        // new merge.
                        notifyItemChanged(position); //refresh the file item
                    } else {
                        AppUtils.showToast(c, c.getString(R.string.no_internet));
                    }
                }
            }
        });

        holder.infoIcon.setOnClickListener(new InfoClickListener(this, position));

        holder.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFile(files.get(position));
            }
        });

        holder.filenameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFile(files.get(position));
            }
        });
    }

    /**
     * Marks a record failed, saves it and rebinds its row; the record is found by indexOf, so it
     * is expected to be in files.
     */
    public void markRetry(MergeFile m){
        int position = files.indexOf(m);
        m.setState("0");
        fileStore.updateFile(m);
        files.set(position, m);
        notifyItemChanged(position);
    }

    /**
     * Opens the output file in a viewer app; if the file is gone, deletes the record from store
     * and list, refreshes the rows and notifies the listener.
     */
    public void openFile(MergeFile m){
        try {
            File file = new File(m.getOutputPath());
            if (!file.exists()) {
                int position = files.indexOf(m);
                fileStore.deleteFile(m.getId());

                AppUtils.showToast(c, "File does not exist !!!");

                int index = files.indexOf(files.get(position));
                files.remove(index);
                notifyItemRemoved(index);
                notifyItemRangeChanged(index, files.size());
                if (sListener != null) {
                    sListener.onFilesChanged();
                }

            } else {

                // Authority is the package name plus .fileprovider; the MIME type comes from the
                // content resolver and may be null.
                Uri path= FileProvider.getUriForFile(c,c.getPackageName()+".fileprovider", file);
                String mime = c.getContentResolver().getType(path);

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(path, mime);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                c.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            AppUtils.showToast(c, "No app found to open this file !!!");
        }
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(c).inflate(R.layout.item_convert, parent, false);
        return new FileViewHolder(v);
    }

    // total items in the list
    @Override
    public int getItemCount() {
        return files.size();
    }

    // view holder (specify the views of layout which is affected)
    public class FileViewHolder extends RecyclerView.ViewHolder {
        public TextView filenameView;
        public TextView messageView;
        public ProgressBar progressBar;
        public ImageView infoIcon, retryIcon;
        public LinearLayout leftLayout, filenameLayout;
        public RelativeLayout rowLayout;

        public FileViewHolder(View itemView) {
            super(itemView);
            rowLayout = itemView.findViewById(R.id.row_convert_file);
            leftLayout = itemView.findViewById(R.id.leftLayout);
            filenameLayout = itemView.findViewById(R.id.filenameLL);
            filenameView = itemView.findViewById(R.id.filename);
            messageView = itemView.findViewById(R.id.msg);
            progressBar = itemView.findViewById(R.id.merge_progress);
            retryIcon = itemView.findViewById(R.id.retry_iv);
            infoIcon = itemView.findViewById(R.id.info_iv);
        }
    }

    @Override
    public long getItemId(int position) {
        // Item id is simply the position.
        return position;
    }

    public static void setFilesChangedListener(OnFilesChangedListener listener) {
        sListener = listener;
    }

    /**
     * Called after records are removed from the list.
     */
    public interface OnFilesChangedListener {
        void onFilesChanged();
    }
}
