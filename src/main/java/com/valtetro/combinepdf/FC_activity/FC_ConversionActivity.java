/*
 * Keeps the list of merge jobs and starts the flow that adds a new one. A tap on the plus icon
 * checks write-storage permission and requests it if missing, then opens the PDF picker. The
 * arrange screen later calls onMergeRequested with the chosen paths joined by "&&&&&". That call
 * builds a MergeFile job, adds it to the store and redraws. onCreate registers this activity as
 * the static listener of both MergeFileAdapter and the arrange screen, so those callbacks reach
 * the most recently created instance.
 */
package com.valtetro.combinepdf.FC_activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetro.combinepdf.R;

import java.io.File;

import unnamed.AppConstants;
import unnamed.AppHelper;
import unnamed.InterstitialHelper;
import unnamed.MergeFile;
import unnamed.MergeFileAdapter;
import unnamed.MergeFileStore;
import unnamed.Utils;

public class FC_ConversionActivity extends AppCompatActivity implements View.OnClickListener, MergeFileAdapter.OnFilesChangedListener, FC_MultiFilesListArrangeActivity.MergeCallback {

    public ImageView plusIcon;
    public String outputPath;

    public RecyclerView recyclerView;
    public Activity activity;
    public LinearLayout listLayout;
    public TextView tapText;
    /**
     * Replaced on every refreshList call. onMergeRequested adds to whichever store the last
     * refresh built, so refreshList has to run before any merge request arrives; onCreate ensures
     * this.
     */
    public MergeFileStore store;

    /**
     * Asks the picker to list only files with the "pdf" extension and gives it the message to show
     * when none exist. The launch goes through InterstitialHelper, not a plain startActivity.
     */
    public final void openFileSelector() {
        Intent intent = new Intent(this, FC_MultiFileExpActivity.class);
        intent.putExtra("extension", "pdf");
        intent.putExtra("noMsg", "PDF file not found !!!");
        InterstitialHelper.launchActivity(this, intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversion);

        AppHelper.processIntent(getIntent());
        AppHelper.showBannerAd(this, R.id.fbbanner_conversion);

        activity = this;
        // Both registrations are static, so they must happen before the picker chain opens;
        // otherwise the arrange screen would call back an older activity or none.
        MergeFileAdapter.setFilesChangedListener(this);
        FC_MultiFilesListArrangeActivity.setMergeCallback(this);

        plusIcon = findViewById(R.id.plus_icon);
        plusIcon.setOnClickListener(this);

        Utils.logScreen(activity, 1);
        tapText = findViewById(R.id.tap_txt);
        listLayout = findViewById(R.id.listLL);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        refreshList();

    }

    @SuppressLint("NotifyDataSetChanged")
    public final void refreshList() {
        store = new MergeFileStore(activity);
        if (store.getCount() > 0) {
            listLayout.setVisibility(View.VISIBLE);
            tapText.setVisibility(View.GONE);
            MergeFileAdapter adapter = new MergeFileAdapter(activity);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            listLayout.setVisibility(View.GONE);
            tapText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openFileSelector();
        } else {
            Utils.showMessage(getApplicationContext(), getResources().getString(R.string.permission_storage));
            finish();
        }
    }

    @Override
    public void onFilesChanged() {
        refreshList();
    }


    @Override
    public void onMergeRequested(String selection) {
        Utils.logScreen(activity, 4);

        MergeFile job = new MergeFile();
        job.setSourcePath(selection);
        job.setState("1");

        // the output is named after the first of the selected files
        File file = new File(selection.split("&&&&&")[0]);
        String name = Utils.fileName(file);
        outputPath = AppConstants.OUTPUT_DIR + name + "_merge.pdf";

        // The wanted path and the current store go to Utils.createOutputFile, and its returned
        // file, not outputPath itself, becomes the job's output path.
        job.setOutputPath(Utils.createOutputFile(store, outputPath).toString());
        store.add(job);
        refreshList();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.plus_icon) {
            // Permission is checked on every tap. When it is missing, the request (code 1)
            // replaces opening the picker, and onRequestPermissionsResult opens the picker after a
            // grant.
            if (ContextCompat.checkSelfPermission(FC_ConversionActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return;
            }
            openFileSelector();
        }
    }
}
