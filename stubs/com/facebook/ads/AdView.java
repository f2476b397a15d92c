// Stand-in for the Facebook Audience Network SDK (com.facebook.ads). The SDK is not part of this
// build and there is no ad service here.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * A banner view. With no ad service here it stays empty, and each load reports no fill to its
 * listener, posted on the main looper as a real SDK reports later.
 */
public class AdView extends FrameLayout implements Ad {

    public String placementId;
    public AdSize adSize;
    public AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(AdView.this, AdError.NO_FILL);
                }
            }
        });
    }

    /** Releases the banner: a load still pending no longer reaches its listener. */
    public void destroy() {
        adListener = null;
    }
}
