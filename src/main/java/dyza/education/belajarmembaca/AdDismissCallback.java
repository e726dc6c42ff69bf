package dyza.education.belajarmembaca;

import com.google.android.gms.ads.a_2;

final class AdDismissCallback extends a_2 {
    // Ad listener that hands the a() event back to MainActivity.

    final MainActivity activity;

    AdDismissCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // The a() event is passed on unchanged; any handling lives in MainActivity.onBannerLoaded.
        MainActivity.onBannerLoaded(this.activity);
    }
}
