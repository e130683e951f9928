/*
 * After an app-open ad is dismissed or fails to show, releases it, clears isShowing and asks the
 * manager for a fresh ad using the saved activity.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import base.FullScreenCallback;

import result.DataResult;

public final class AppOpenDismissCallback extends FullScreenCallback {
    public final Activity activity;
    public final AdsManager adsManager;
    public final AppOpenAdManager manager;

    public AppOpenDismissCallback(AppOpenAdManager appOpenAdManager, AdsManager adsManager, Activity activity) {
        super(3);
        this.manager = appOpenAdManager;
        this.adsManager = adsManager;
        this.activity = activity;
    }

    @Override
    public final void onDismissed() {
        // appOpenAd must be nulled before loadAd, which returns early while an ad is still held.
        this.manager.appOpenAd = null;
        this.manager.isShowing = false;
        this.manager.loadAd(this.activity);
    }

    @Override
    public final void onFailedToShow(DataResult adError) {
        Log.d("AppOpenAdManager", adError.message);
        this.manager.appOpenAd = null;
        this.manager.isShowing = false;
        this.manager.loadAd(this.activity);
    }

    @Override
    public final void onImpression() {
    }

    @Override
    public final void onShown() {
    }
}
