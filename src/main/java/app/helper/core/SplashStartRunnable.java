package app.helper.core;

import android.content.Intent;

import com.lorlalio.booster.FirstActivity;
import com.lorlalio.booster.Splash;

/**
 * Ends the splash screen: opens FirstActivity and finishes the splash.
 */
public class SplashStartRunnable implements Runnable {

    public Splash splash;

    public SplashStartRunnable(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.startActivity(new Intent(splash, FirstActivity.class));
        splash.finish();
    }
}
