/*
 * Shows the splash layout and starts ad setup through AppHelper and InterstitialHelper. After two
 * seconds it moves to the start screen and finishes. The delayed move sits on a main-thread
 * Handler so onDestroy can cancel it.
 */
package com.valtetro.combinepdf.FC_activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.valtetro.combinepdf.R;

import unnamed.AppHelper;
import unnamed.InterstitialHelper;

public class FC_SplashActivity extends AppCompatActivity {
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        AppHelper.initAds(this);
        AppHelper.loadInterstitialAd(this);
        InterstitialHelper.loadAds(this);

        handler = new Handler();
        // The 2000 ms delay opens the start screen through startActivityWithAd, and finish then
        // removes the splash from the back stack.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(FC_SplashActivity.this, FC_StartActivity.class);
                AppHelper.startActivityWithAd(FC_SplashActivity.this, i);
                finish();
            }
        }, 2000);

    }

    @Override
    public void onDestroy() {
        // Leaving the splash before the 2 s pass drops the pending move to the start screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
