// Stand-in for the ad SDK's wrapper of a native-ad listener.
package com.google.android.gms.internal.ads;

public final class li {
    public final int a;
    public final cs b;

    public li(int a, cs b) {
        this.a = a;
        this.b = b;
    }
}
