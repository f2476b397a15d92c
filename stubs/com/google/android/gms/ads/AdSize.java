// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads). The SDK is not part of
// this build and there is no ad service here.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * The size of a banner, in dp.
 */
public class AdSize {

    public int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored adaptive banner of the given width in dp; here it is always 50 dp high. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
