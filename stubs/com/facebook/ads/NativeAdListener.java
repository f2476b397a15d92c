// Stand-in for the Facebook Audience Network SDK (com.facebook.ads). The SDK is not part of this
// build and there is no ad service here.
package com.facebook.ads;

/**
 * Receives the outcome of a native ad load; it adds nothing to AdListener here.
 */
public interface NativeAdListener extends AdListener {
}
