/*
 * Lets the user check several files of one extension from the input folder and passes them on to
 * be ordered. onCreate reads the extension and the empty-list message from the launching intent,
 * starts LoadFilesTask to fill files in the background, and wires the buttons. When the task
 * finishes it binds the adapter, or closes the screen if nothing matched. OK joins the checked
 * paths and, when there are at least two, hands the string to the arrange screen through its
 * static field. The select-all box reaches the adapter through the static listener, and the
 * adapter answers through the handler.
 */
package com.valtetro.combinepdf.FC_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valtetro.combinepdf.R;

import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.AppHelper;
import unnamed.FileListAdapter;
import unnamed.InterstitialHelper;
import unnamed.SelectableFile;
import unnamed.Utils;

public class FC_MultiFileExpActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static and set from outside this class. A select-all click is forwarded only when it is
     * non-null.
     */
    public static FileSelectionListener fileSelectionListener;

    public ListView listView;
    public Activity activity;
    public TextView okButton, cancelButton;
    public CheckBox selectAllBox;
    public Handler handler;
    public ArrayList<SelectableFile> files;
    /**
     * selectedFiles is cleared before each OK pass and again after a failed one, so stale paths
     * never carry over.
     */
    public String extension, selectedFiles = "";
    public String noMessage;
    public FileListAdapter adapter;

    public static void setFileSelectionListener(FileSelectionListener listener) {
        fileSelectionListener = listener;
    }

    public interface FileSelectionListener {
        void onSelectionChanged(boolean selected);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_file_explore);

        InterstitialHelper.readIntent(getIntent());
        activity = this;
        // getStringExtra returns null when the launcher set no extension; the value goes unchanged
        // to Utils.loadFiles.
        extension = getIntent().getStringExtra("extension");
        noMessage = getIntent().getStringExtra("noMsg");
        // Falls back when the extra is missing or exactly empty. The case-insensitive compare
        // against "" matches only the empty string, so whitespace is kept.
        if (noMessage == null || noMessage.equalsIgnoreCase("")) {
            noMessage = "File not found !!!";
        }

        selectAllBox = findViewById(R.id.checkboxMain);
        selectAllBox.setOnClickListener(this);

        listView = findViewById(R.id.list_view);
        files = new ArrayList<>();
        // The task starts before createHandler runs. onPostExecute is posted to the main thread,
        // and onCreate is already running there, so onCreate finishes first. The adapter therefore
        // always receives a non-null handler.
        LoadFilesTask loadFilesTask = new LoadFilesTask();
        loadFilesTask.execute();

        okButton = findViewById(R.id.ok_ft);
        cancelButton = findViewById(R.id.cancel_ft);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        createHandler();
    }

    // the list adapter reports through this handler whether the "select all" box should be checked
    public final void createHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // msg.obj must be a Boolean: true checks the select-all box and false unchecks it.
                // Returning false still lets Handler's own handleMessage run afterwards.
                if ((boolean) msg.obj) {
                    selectAllBox.setChecked(true);
                } else {
                    selectAllBox.setChecked(false);
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_ft:
                // joins the checked file paths with "&&&&&"
                selectedFiles = "";
                // Paths follow list order. Example: checking entries a and c of a, b, c gives
                // "a&&&&&c" (full paths).
                for (SelectableFile selectableFile : files) {
                    if (selectableFile.isSelected()) {
                        if (selectedFiles.equalsIgnoreCase("")) {
                            selectedFiles = selectableFile.getFile().toString();
                        } else {
                            selectedFiles = selectedFiles + "&&&&&" + selectableFile.getFile().toString();
                        }
                    }
                }
                // The separator appears only when two or more files are checked, so this is the
                // at-least-two test. One checked file produces no separator and gets the warning.
                if (selectedFiles.contains("&&&&&")) {
                    // The arrange screen reads this static field in its onCreate, so it is set
                    // before that activity is started.
                    FC_MultiFilesListArrangeActivity.selectedFiles = selectedFiles;
                    AppHelper.startActivityWithAd(this, new Intent(this, FC_MultiFilesListArrangeActivity.class));
                    finish();
                } else {
                    Utils.showMessage(activity, "Select at least two files from list !!!");
                    selectedFiles = "";
                }
                break;
            case R.id.cancel_ft:
                finish();
                break;
            case R.id.checkboxMain:
                if (fileSelectionListener != null) {
                    fileSelectionListener.onSelectionChanged(selectAllBox.isChecked());
                }
                break;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class LoadFilesTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Fills files from AppConstants.INPUT_DIR, filtered by extension. The list is read
            // only after this returns, in onPostExecute.
            Utils.loadFiles(AppConstants.INPUT_DIR, files, extension);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // An empty result shows noMessage and finishes, returning to the screen that opened
            // the picker.
            if (files.size() > 0) {
                adapter = new FileListAdapter(activity, files, handler);
                listView.setAdapter(adapter);
            } else {
                Utils.showMessage(activity, noMessage);
                finish();
            }
        }
    }
}
