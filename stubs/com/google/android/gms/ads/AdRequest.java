// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads). The SDK is not part of
// this build and there is no ad service here.
package com.google.android.gms.ads;

/**
 * An ad request. It carries nothing, since there is no ad service to send it to.
 */
public class AdRequest {

    /** The error code that the stand-in ads report: the request got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Builds an AdRequest. */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
