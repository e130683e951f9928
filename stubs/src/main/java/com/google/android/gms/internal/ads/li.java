// Stand-in for the ad SDK's wrapper of a native-ad listener.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class li {
    public final int a;
    public final NativeAd.OnNativeAdLoadedListener b;

    public li(int a, NativeAd.OnNativeAdLoadedListener b) {
        this.a = a;
        this.b = b;
    }
}
