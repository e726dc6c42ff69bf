// Stand-in for the ad SDK's listener, not the SDK itself: a() tells that an ad has loaded, c() that it was closed.
package com.google.android.gms.ads;

public abstract class a_2 {
    public void a() {
    }

    public void c() {
    }
}
