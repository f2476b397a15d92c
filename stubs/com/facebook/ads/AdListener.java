// Stand-in for the Facebook Audience Network SDK (com.facebook.ads). The SDK is not part of this
// build and there is no ad service here.
package com.facebook.ads;

/**
 * Receives the outcome of a Facebook ad load.
 */
public interface AdListener {

    /** Called when the ad failed to load. */
    void onError(Ad ad, AdError adError);

    /** Called when the ad has loaded. */
    void onAdLoaded(Ad ad);
}
