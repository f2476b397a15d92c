// Stand-in for the Facebook Audience Network SDK (com.facebook.ads). The SDK is not part of this
// build and there is no ad service here.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A native ad. With no ad service here each load reports no fill to its listener, posted on the
 * main looper as a real SDK reports later.
 */
public class NativeAd implements Ad {

    public Context context;
    public String placementId;
    public NativeAdListener adListener;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }
}
