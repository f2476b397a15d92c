package app.helper.core;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.lorlalio.booster.FirstActivity;
import com.lorlalio.booster.Splash;

/**
 * Listens to the splash interstitial: when it closes, opens FirstActivity and finishes the
 * splash.
 */
public class SplashAdListener extends AdListener {

    public Splash splash;

    public SplashAdListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onAdClosed() {
        splash.startActivity(new Intent(splash, FirstActivity.class));
        splash.finish();
    }
}
