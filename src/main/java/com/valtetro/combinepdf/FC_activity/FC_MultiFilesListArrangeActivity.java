/*
 * Shows the chosen files in a drag-to-reorder list, checks that each one opens as a PDF, and hands
 * the ordered paths back to the conversion screen. Input arrives through the static selectedFiles
 * string, which the picker sets before starting this activity. Output leaves through the static
 * mergeCallback, which the conversion screen registers. MergeTask rebuilds the "&&&&&"-joined
 * string from items in their current order and opens each path with iText's PdfReader on a worker
 * thread. On the main thread it then either calls the callback and finishes, or shows a message
 * and stays open.
 */
package com.valtetro.combinepdf.FC_activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.pdf.PdfReader;
import com.valtetro.combinepdf.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppHelper;
import unnamed.ArrangeAdapter;
import unnamed.ArrangeItem;
import unnamed.ArrangeTouchCallback;
import unnamed.Utils;

public class FC_MultiFilesListArrangeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Handed to ArrangeAdapter through setItems. MergeTask reads this list to build the order it
     * sends back.
     */
    public List<ArrangeItem> items = new ArrayList<>();
    public TextView okButton, cancelButton;
    /**
     * Static handoff from the picker; it stays "" unless set before this activity starts.
     */
    public static String selectedFiles = "";
    public ProgressDialog progressDialog;
    public static MergeCallback mergeCallback;
    public String[] filePaths;

    public static void setMergeCallback(MergeCallback callback) {
        mergeCallback = callback;
    }

    public interface MergeCallback {
        void onMergeRequested(String selection);
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_file_arrange_list);

        AppHelper.processIntent(getIntent());

        // An empty handoff shows an error message and calls finish.
        if (selectedFiles.equalsIgnoreCase("")) {
            Utils.showMessage(this, "Something went wrong, please try again !!!");
            finish();
        }

        // Example: "/d/a.pdf&&&&&/d/b.pdf" yields two items, each holding the absolute path and
        // the bare name, such as "a.pdf".
        filePaths = selectedFiles.split("&&&&&");
        for (String filePath : filePaths) {
            File file = new File(filePath);
            ArrangeItem item = new ArrangeItem(file.getAbsolutePath(), file.getName());
            items.add(item);
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ArrangeAdapter adapter = new ArrangeAdapter();
        // The touch callback wraps the adapter, and the adapter gets the helper back, so drags
        // started from rows reach the same helper. The helper is attached only after the adapter
        // is set on the list.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ArrangeTouchCallback(adapter));
        adapter.setItemTouchHelper(touchHelper);
        recyclerView.setAdapter(adapter);
        touchHelper.attachToRecyclerView(recyclerView);

        adapter.setItems(items);

        okButton = findViewById(R.id.ok_ft);
        cancelButton = findViewById(R.id.cancel_ft);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_ft:
                MergeTask mergeTask = new MergeTask();
                mergeTask.execute("");
                break;
            case R.id.cancel_ft:
                finish();
                break;

        }
    }

    @SuppressLint("StaticFieldLeak")
    public class MergeTask extends AsyncTask<String, Void, String> {
        public boolean succeeded = true;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // onPreExecute already runs on the main thread, so runOnUiThread runs this block
            // immediately and the dialog is up before the worker starts.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog = new ProgressDialog(FC_MultiFilesListArrangeActivity.this);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Please wait, it will take 1 or more minutes...");
                    progressDialog.show();
                }
            });
        }

        @Override
        public String doInBackground(String... strings) {
            // The separator goes only between entries, so a single item leaves none and falls into
            // the else branch.
            StringBuilder builder = new StringBuilder();
            for (ArrangeItem item : items) {
                if (builder.length() != 0) {
                    builder.append("&&&&&");
                }
                builder.append(item.getPath());
            }

            if (builder.toString().contains("&&&&&")) {
                String[] path = builder.toString().split("&&&&&");
                // opening a locked file fails, which marks the selection as not usable
                for (String s : path) {
                    try {
                        // Each reader is created only to test opening and is then discarded. Later
                        // files are still tried after a failure.
                        new PdfReader(s);
                    } catch (IOException e) {
                        succeeded = false;
                        e.printStackTrace();
                    }
                }
            } else {
                // doInBackground runs off the main thread, so the toast-style message is posted
                // back to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.showMessage(FC_MultiFilesListArrangeActivity.this, "Select more then one files !!!");
                    }
                });
                // An empty result makes onPostExecute skip the callback. If the network is up and
                // no open failed, the screen still finishes.
                return "";
            }
            return builder.toString();
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });

            // The network check comes first. Offline, the message shows and the screen stays open
            // with nothing handed on, even when every file opened.
            if (!Utils.isNetworkAvailable(FC_MultiFilesListArrangeActivity.this)) {
                Utils.showMessage(FC_MultiFilesListArrangeActivity.this, getString(R.string.no_internet));
            } else if (succeeded) {
                if (!s.equals("")) {
                    // Goes to the static callback registered by the conversion screen, which turns
                    // s into a merge job.
                    mergeCallback.onMergeRequested(s);
                }
                finish();
            } else {
                Utils.showMessage(FC_MultiFilesListArrangeActivity.this, "Select only unlocked files !!!");
            }
        }
    }
}
