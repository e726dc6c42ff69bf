package dyza.education.belajarmembaca;

import com.google.android.gms.ads.AdListener;

final class AdEventCallback extends AdListener {
    // Ad listener whose onAdClosed() event preloads the next interstitial.

    final MainActivity activity;

    AdEventCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        // Only onAdClosed() is overridden; every other ad event keeps the AdListener default.
        this.activity.loadInterstitialAd();
    }
}
