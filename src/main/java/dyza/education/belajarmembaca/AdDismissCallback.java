package dyza.education.belajarmembaca;

import com.google.android.gms.ads.AdListener;

final class AdDismissCallback extends AdListener {
    // Ad listener that hands the onAdLoaded() event back to MainActivity.

    final MainActivity activity;

    AdDismissCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        // The event is passed on unchanged; any handling lives in MainActivity.onBannerLoaded.
        MainActivity.onBannerLoaded(this.activity);
    }
}
