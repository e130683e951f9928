package app.ads;

import android.util.Log;

import com.google.android.gms.internal.ads.gb;
import com.google.android.gms.internal.ads.s21;

import v4.LoadError;

public final class AppOpenLoadCallback extends s21 {
    public final AppOpenAdManager manager;

    public AppOpenLoadCallback(AppOpenAdManager appOpenAdManager) {
        super();
        this.manager = appOpenAdManager;
    }

    @Override
    public final void E(LoadError loadAdError) {
        Log.d("AppOpenAdManager", (String) loadAdError.message);
        this.manager.isLoading = false;
    }

    @Override
    public final void F(Object obj) {
        // Holding the ad makes loadAd skip until dismissal or show failure clears it.
        gb ad = (gb) obj;
        Log.d("AppOpenAdManager", "Ad was loaded.");
        AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.appOpenAd = ad;
        appOpenAdManager.isLoading = false;
    }
}
