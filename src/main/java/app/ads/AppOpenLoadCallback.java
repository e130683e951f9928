/*
 * Finishes an AppOpenAdManager load: both outcomes clear isLoading, and success also stores the
 * ad.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import v4.LoadError;

public final class AppOpenLoadCallback extends AdLoadCallback {
    public final AppOpenAdManager manager;

    public AppOpenLoadCallback(AppOpenAdManager appOpenAdManager) {
        super();
        this.manager = appOpenAdManager;
    }

    @Override
    public final void onAdFailedToLoad(LoadError loadAdError) {
        Log.d("AppOpenAdManager", loadAdError.message);
        // Without this reset, every later loadAd call would return early, since it refuses to
        // start while isLoading is true.
        this.manager.isLoading = false;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        AppOpenAd ad = (AppOpenAd) obj;
        Log.d("AppOpenAdManager", "Ad was loaded.");
        AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.appOpenAd = ad;
        appOpenAdManager.isLoading = false;
    }
}
