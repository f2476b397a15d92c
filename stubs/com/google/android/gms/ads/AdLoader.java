// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads). The SDK is not part of
// this build and there is no ad service here.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Loads native ads. With no ad service here each load reports no fill to the AdListener, posted
 * on the main looper; the native ad listener is never called.
 */
public class AdLoader {

    public UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
    public AdListener adListener;

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** Builds an AdLoader for one ad unit. */
    public static class Builder {

        public Context context;
        public String adUnitId;
        public UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
        public AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener) {
            this.nativeAdListener = nativeAdListener;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            AdLoader adLoader = new AdLoader();
            adLoader.nativeAdListener = nativeAdListener;
            adLoader.adListener = adListener;
            return adLoader;
        }
    }
}
