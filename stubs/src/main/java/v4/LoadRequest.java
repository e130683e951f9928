// Stand-in for the ad SDK's ad request: built from the request builder, it serves loads on the main looper.
package v4;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.ads.AdsManager;

import client.RequestParams;

import com.google.android.gms.ads.AdLoadCallback;

public final class LoadRequest {
    public final RequestParams params;

    public LoadRequest(AdsManager builder) {
        params = (RequestParams) builder.store;
    }

    /** Posts callback.onAdLoaded(ad) for a non-empty ad unit id, else callback.onAdFailedToLoad(LoadError). */
    public void serve(String adUnitId, Object ad, AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad(new LoadError("No ad unit id"));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }
}
