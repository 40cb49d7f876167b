/*
 * Home screen. A tap on the start area opens the conversion screen, and the more icon opens a
 * popup with share, rate and developer-page entries. Back opens a bottom exit dialog instead of
 * leaving directly. Ads are placed through AppHelper in onCreate and again inside the exit dialog.
 * Choosing yes sends the user to the home screen and finishes this activity; choosing no opens a
 * store page and closes the dialog.
 */
package com.valtetro.combinepdf.FC_activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import com.valtetro.combinepdf.R;

import unnamed.AppHelper;

public class FC_StartActivity extends AppCompatActivity {

    public LinearLayout startLayout;

    public ImageView moreIcon;

    public Dialog exitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        AppHelper.processIntent(getIntent());
        AppHelper.showNativeAd(this, R.id.native_ad_container);
        AppHelper.showBannerAd(this, R.id.fbbanner_start);

        startLayout = findViewById(R.id.start);
        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the intent with the application context and launches it through
                // startActivityWithAd, leaving this screen in the back stack.
                Intent i = new Intent(getApplicationContext(), FC_ConversionActivity.class);
                AppHelper.startActivityWithAd(FC_StartActivity.this, i);
            }
        });

        moreIcon = findViewById(R.id.more);

        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup anchored to the more icon is built and inflated on every tap.
                PopupMenu popup = new PopupMenu(FC_StartActivity.this, moreIcon);
                popup.getMenuInflater()
                        .inflate(R.menu.menu_main_, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Share sends plain text with a store link built from this app's package
                        // name. Rate opens the store page for the same package. The third entry
                        // opens a developer listing page.
                        switch (item.getItemId()) {
                            case R.id.share:
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                String shareBody = "Subject/Title";
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
                                startActivity(Intent.createChooser(sharingIntent, "Choose sharing method"));
                                break;

                            case R.id.rate:
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName())));
                                break;

                            case R.id.more:
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + "Example+Developer")));
                                break;
                        }
                        // Returns true for every item, including ids that match no case, so every
                        // click counts as consumed.
                        return true;
                    }
                });
                popup.show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        AppHelper.showBackAd();
        showExitDialog();
    }

    public final void showExitDialog() {
        // A new dialog is built on each back press. The field keeps the latest one so the button
        // handlers close it.
        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.dailog_back);
        exitDialog.setCancelable(true);
        // The animation style, full-width wrap-height size, bottom gravity and transparent
        // background together make the layout appear as a sheet rising from the bottom.
        exitDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        exitDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        exitDialog.getWindow().setGravity(Gravity.BOTTOM);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.show();
        // The native ad is placed into the container inside the dialog's layout, after the dialog
        // is shown.
        AppHelper.showNativeAdInDialog(this, exitDialog, R.id.native_ad_container);

        TextView yesTv = exitDialog.findViewById(R.id.tvYes);
        yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                // cancel also dismisses and would run a cancel listener; none is set here.
                exitDialog.cancel();
                // Starting the home category with FLAG_ACTIVITY_NEW_TASK moves the app to the
                // background before this activity finishes.
                Intent startmain = new Intent(Intent.ACTION_MAIN);
                startmain.addCategory(Intent.CATEGORY_HOME);
                startmain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startmain);
                finish();
            }
        });

        TextView noTv = exitDialog.findViewById(R.id.tvNo);
        noTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The no button opens the developer listing page in a viewer, then closes the
                // dialog and leaves this screen open.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=" + "Example+Developer")));
                exitDialog.dismiss();
                exitDialog.cancel();
            }
        });
    }
}
