// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads). The SDK is not part of
// this build and there is no ad service here.
package com.google.android.gms.ads;

/**
 * Receives the outcome of an ad request. Every callback is empty; listeners override the ones
 * they need.
 */
public abstract class AdListener {

    /** Called when an ad has loaded. */
    public void onAdLoaded() {
    }

    /** Called when an ad request fails, with an error code such as AdRequest.ERROR_CODE_NO_FILL. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** Called when a full-screen ad is closed. */
    public void onAdClosed() {
    }
}
