package app.ads;

import android.app.Activity;

import com.google.android.gms.internal.ads.gb;

import v4.LoadRequest;

public final class AppOpenAdManager {
    public gb appOpenAd = null;
    public boolean isLoading = false;
    public boolean isShowing = false;

    /**
     * At most one load: skipped while a load runs or an ad is already held.
     */
    public final void loadAd(Activity activity) {
        if (this.isLoading || (this.appOpenAd != null)) {
            return;
        }
        this.isLoading = true;
        gb.a(activity, "YOUR_APP_OPEN_AD_UNIT_ID", new LoadRequest(new AdsManager()), new AppOpenLoadCallback(this));
    }
}
