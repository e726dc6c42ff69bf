// Stand-in for the ad SDK's interstitial, not the SDK itself: loadAd() makes it ready, show() draws nothing
// and reports it closed at once.
package com.google.android.gms.ads;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        this.loaded = true;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    /**
     * Unlike the SDK, nothing appears, and closing is reported at once rather than on the user's
     * dismissal.
     */
    public void show() {
        this.loaded = false;
        this.listener.onAdClosed();
    }
}
