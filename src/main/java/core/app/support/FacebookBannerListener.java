package core.app.support;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.lorlalio.booster.AllSongActivity;

/**
 * Listens to AllSongActivity's Facebook banner. A failed banner hands over to the AdMob banner;
 * a loaded one replaces the ads message.
 */
public class FacebookBannerListener implements AdListener {

    public AllSongActivity activity;

    public FacebookBannerListener(AllSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AllSongActivity.loadAdMobBanner(activity);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.adMessageText.setVisibility(View.GONE);
        activity.bannerContainer.setVisibility(View.VISIBLE);
    }
}
