package app.helper.core;


import com.google.android.gms.ads.AdListener;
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
        new SplashStartRunnable(splash).run();
    }
}
