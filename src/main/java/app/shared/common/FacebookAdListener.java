package app.shared.common;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.lorlalio.booster.BassActivity;

/**
 * Listens to BassActivity's Facebook banner. A failed banner hands over to the AdMob banner;
 * a loaded one replaces the ads message.
 */
public class FacebookAdListener implements AdListener {

    public BassActivity activity;

    public FacebookAdListener(BassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        BassActivity.loadBannerAd(activity);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.adMessageView.setVisibility(View.GONE);
        activity.bannerContainer.setVisibility(View.VISIBLE);
    }
}
