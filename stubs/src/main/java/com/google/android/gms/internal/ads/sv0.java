// Stand-in for the ad SDK's overlay event: code a, token b.
package com.google.android.gms.internal.ads;

public final class sv0 {
    public int a;
    public String b;

    public sv0(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
