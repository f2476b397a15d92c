// Stand-in for the Facebook Audience Network SDK (com.facebook.ads). The SDK is not part of this
// build and there is no ad service here.
package com.facebook.ads;

/**
 * The size of a Facebook banner; height is in dp.
 */
public class AdSize {

    /** A full-width banner 50 dp high. */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    public int height;

    public AdSize(int height) {
        this.height = height;
    }
}
