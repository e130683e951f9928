// Stand-in for the ad SDK's native-ad loaded listener.
package com.google.android.gms.internal.ads;

public interface cs {
    void j(kn ad);
}
