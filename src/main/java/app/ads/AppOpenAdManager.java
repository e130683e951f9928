/*
 * Tracks one app-open ad and starts a load only when none is held or loading; AppOpenLoadCallback
 * and AppOpenDismissCallback update the three fields.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.appopen.AppOpenAd;

import v4.LoadRequest;

public final class AppOpenAdManager {
    public AppOpenAd appOpenAd = null;
    public boolean isLoading = false;
    public boolean isShowing = false;

    public final void loadAd(Activity activity) {
        if (this.isLoading || (this.appOpenAd != null)) {
            return;
        }
        this.isLoading = true;
        AppOpenAd.load(activity, "YOUR_APP_OPEN_AD_UNIT_ID", new LoadRequest(new AdsManager()), new AppOpenLoadCallback(this));
    }
}
