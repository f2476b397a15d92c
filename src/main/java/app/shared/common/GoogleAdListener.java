package app.shared.common;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.lorlalio.booster.BassActivity;

/**
 * Listens to BassActivity's AdMob banner. A loaded banner replaces the ads message; after a
 * failure the message stays.
 */
public class GoogleAdListener extends AdListener {

    public BassActivity activity;

    public GoogleAdListener(BassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adMessageView.setVisibility(View.GONE);
        activity.adContainer.setVisibility(View.VISIBLE);
    }
}
