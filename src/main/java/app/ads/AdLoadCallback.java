/*
 * Receives the outcome of an interstitial load and writes it into the host activity's
 * interstitialAd field. adType picks the host: 0 is MenuActivity, 1 is FloatingButtonActivity, and
 * any other value is FloatingButtonActivity2. Success stores the loaded ad and failure stores
 * null, so the host holds either a ready ad or none.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.calrinia.swip_to_turn_on_off.MenuActivity;
import com.calrinia.swip_to_turn_on_off.recordscreen.FloatingButtonActivity;
import com.calrinia.swip_to_turn_on_off.recordscreen.FloatingButtonActivity2;

import interstitial.InterstitialAdLoader;

import v4.LoadError;

public final class AdLoadCallback extends com.google.android.gms.ads.AdLoadCallback {
    /**
     * Must agree with the real class of hostActivity, since every branch casts it; a mismatch
     * throws ClassCastException.
     */
    public final int adType;
    public final Activity hostActivity;

    public AdLoadCallback(Activity activity, int i) {
        super();
        this.adType = i;
        this.hostActivity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadError loadAdError) {
        switch (this.adType) {
            case 0:
                ((MenuActivity) this.hostActivity).interstitialAd = null;
                return;
            case 1:
                FloatingButtonActivity floatingButtonActivity = (FloatingButtonActivity) this.hostActivity;
                // Of the three hosts, only type 1 logs the load error before clearing the field.
                Log.d("MainActivity", loadAdError.toString());
                floatingButtonActivity.interstitialAd = null;
                return;
            default:
                ((FloatingButtonActivity2) this.hostActivity).interstitialAd = null;
                return;
        }
    }

    @Override
    public final void onAdLoaded(Object obj) {
        // The three branches are identical; per-host dispatch happens in setAd, and obj is cast to
        // InterstitialAdLoader whatever the type.
        switch (this.adType) {
            case 0:
                setAd((InterstitialAdLoader) obj);
                return;
            case 1:
                setAd((InterstitialAdLoader) obj);
                return;
            default:
                setAd((InterstitialAdLoader) obj);
                return;
        }
    }

    public final void setAd(InterstitialAdLoader ad) {
        switch (this.adType) {
            case 0:
                ((MenuActivity) this.hostActivity).interstitialAd = ad;
                return;
            case 1:
                FloatingButtonActivity floatingButtonActivity = (FloatingButtonActivity) this.hostActivity;
                floatingButtonActivity.interstitialAd = ad;
                Log.i("MainActivity", "onAdLoaded");
                return;
            default:
                ((FloatingButtonActivity2) this.hostActivity).interstitialAd = ad;
                return;
        }
    }
}
