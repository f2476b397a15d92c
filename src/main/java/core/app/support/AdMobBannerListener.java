package core.app.support;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.lorlalio.booster.AllSongActivity;

/**
 * Listens to AllSongActivity's AdMob banner. A loaded banner replaces the ads message; after a
 * failure the message stays.
 */
public class AdMobBannerListener extends AdListener {

    public AllSongActivity activity;

    public AdMobBannerListener(AllSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adMessageText.setVisibility(View.GONE);
        activity.adContainer.setVisibility(View.VISIBLE);
    }
}
