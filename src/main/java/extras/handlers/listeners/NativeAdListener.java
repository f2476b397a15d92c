package extras.handlers.listeners;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.lorlalio.booster.FirstActivity;

/**
 * Listens to the exit dialog's Facebook native ad. A failed ad hands over to the AdMob native
 * ad; a loaded one shows in the dialog's native ad layout in place of the ads text.
 */
public class NativeAdListener implements com.facebook.ads.NativeAdListener {

    public FirstActivity activity;

    public NativeAdListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        FirstActivity.loadNativeAd(activity);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.exitAdText.setVisibility(View.GONE);
        activity.exitAdLayout.setVisibility(View.VISIBLE);
    }
}
