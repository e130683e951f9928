// Stand-in for the ad SDK's native ad: just its headline.
package com.google.android.gms.internal.ads;

public final class kn {
    public final String headline;

    public kn(String headline) {
        this.headline = headline;
    }
}
