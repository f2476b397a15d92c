package extras.handlers.listeners;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.lorlalio.booster.FirstActivity;

/**
 * Receives the exit dialog's AdMob native ad and shows its frame in place of the ads text.
 */
public class UnifiedNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public FirstActivity activity;

    public UnifiedNativeAdListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        activity.exitAdText.setVisibility(View.GONE);
        activity.exitAdFrame.setVisibility(View.VISIBLE);
    }
}
