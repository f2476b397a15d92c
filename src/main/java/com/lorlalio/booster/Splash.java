/*
 * Shows a full-screen splash with the action bar hidden, then moves on after a delay. When
 * AdHelper.canShowAds allows it, an interstitial is loaded, and five seconds later it is shown if
 * ready; otherwise FirstActivity is opened and the splash finishes. When ads are not allowed,
 * SplashStartRunnable runs after three seconds instead.
 */
package com.lorlalio.booster;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.helper.core.AdHelper;
import app.helper.core.SplashStartRunnable;
import app.helper.core.SplashAdListener;

public class Splash extends AppCompatActivity {

    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();
        if (AdHelper.canShowAds(Splash.this))
        {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new SplashAdListener(Splash.this));
        }
        if (AdHelper.canShowAds(Splash.this))
        {
            // Handler() binds to the main thread's looper, so the runnable runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The runnable relies on interstitialAd, which the first block created under
                    // the same canShowAds check.
                    if (interstitialAd.isLoaded())
                    {
                        interstitialAd.show();
                    }
                    else
                    {
                        startActivity(new Intent(Splash.this,FirstActivity.class));
                        finish();
                    }



                }
            },5000);
        } else {
            new Handler().postDelayed(new SplashStartRunnable(Splash.this), 3000);
        }
    }
}
