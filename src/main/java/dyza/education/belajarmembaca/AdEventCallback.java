package dyza.education.belajarmembaca;

import com.google.android.gms.ads.a_2;

final class AdEventCallback extends a_2 {
    // Ad listener whose c() event preloads the next interstitial.

    final MainActivity activity;

    AdEventCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c() {
        // Only c() is overridden; every other ad event keeps the a_2 default.
        this.activity.loadInterstitialAd();
    }
}
