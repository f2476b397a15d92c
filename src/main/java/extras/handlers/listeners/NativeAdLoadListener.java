package extras.handlers.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.lorlalio.booster.FirstActivity;

/**
 * Listens to the exit dialog's AdMob native ad request. It is the last fallback, so on failure
 * the empty ad frame is hidden and the ads text stays.
 */
public class NativeAdLoadListener extends AdListener {

    public FirstActivity activity;

    public NativeAdLoadListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.exitAdFrame.setVisibility(View.GONE);
    }
}
