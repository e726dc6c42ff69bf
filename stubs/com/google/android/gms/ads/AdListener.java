// Stand-in for the ad SDK's listener, not the SDK itself: onAdLoaded() tells that an ad has loaded,
// onAdClosed() that it was closed.
package com.google.android.gms.ads;

/**
 * The SDK listener has more callbacks, such as a failed load.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
