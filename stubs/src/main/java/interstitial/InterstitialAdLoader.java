// Stand-in for the ad SDK's interstitial ad: load serves or fails through the request; a shown ad closes itself.
package interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import base.FullScreenCallback;

import com.google.android.gms.ads.AdLoadCallback;

import v4.LoadRequest;

public final class InterstitialAdLoader {
    /** Told of showing; read when the show runs, so it may be set just after show(). */
    public FullScreenCallback callback;

    public static void load(Activity activity, String adUnitId, LoadRequest request, AdLoadCallback callback) {
        request.serve(adUnitId, new InterstitialAdLoader(), callback);
    }

    public void setCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    /** Posts onShown, onImpression, then onDismissed. */
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenCallback callback = this.callback;
            if (callback != null) {
                callback.onShown();
                callback.onImpression();
                callback.onDismissed();
            }
        });
    }
}
