// Stand-in for the ad SDK's banner, not the SDK itself: a blank view whose loadAd() reports it loaded at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports success at once, unlike the SDK, which takes a request, loads asynchronously and may
     * fail.
     */
    public void loadAd() {
        this.listener.onAdLoaded();
    }
}
