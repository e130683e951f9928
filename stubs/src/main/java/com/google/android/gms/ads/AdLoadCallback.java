// Stand-in for the ad SDK's ad-load callback: onAdFailedToLoad on failure, onAdLoaded with the loaded ad.
package com.google.android.gms.ads;

import v4.LoadError;

public abstract class AdLoadCallback {
    public AdLoadCallback() {
    }

    public abstract void onAdFailedToLoad(LoadError error);

    public abstract void onAdLoaded(Object ad);
}
