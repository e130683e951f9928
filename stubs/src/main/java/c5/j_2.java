// Stand-in for the ad SDK's ad-loader builder factory: d makes a builder for its ad unit id.
package c5;

import android.content.Context;

import com.google.android.gms.internal.ads.ll;

public final class j_2 {
    public final String adUnitId;

    public j_2(n_2 client, Context context, String adUnitId, ll adapters) {
        this.adUnitId = adUnitId;
    }

    public f0_2 d(Context context, boolean unused) {
        return new f0_2(adUnitId);
    }
}
