// Stand-in for the Facebook Audience Network SDK (com.facebook.ads). The SDK is not part of this
// build and there is no ad service here.
package com.facebook.ads;

/**
 * Any Facebook ad; it is handed to the listener's callbacks.
 */
public interface Ad {
}
