/*
 * Reacts to an interstitial's full-screen events for the listener that showed it, chosen by
 * callbackId: 0 means a MenuClickListener on MenuActivity, and other ids mean a ViewClickListener
 * whose host is FloatingButtonActivity (1) or FloatingButtonActivity2 (anything else). On
 * dismissal it clears the host's interstitialAd field. It then either starts a new load and opens
 * the color menu screen, or finishes the host activity.
 */
package app.ads;

import android.content.Intent;
import android.view.View;

import com.calrinia.swip_to_turn_on_off.MenuActivity;
import com.calrinia.swip_to_turn_on_off.recordscreen.ColorMenuAssitiveActivity;
import com.calrinia.swip_to_turn_on_off.recordscreen.FloatingButtonActivity;
import com.calrinia.swip_to_turn_on_off.recordscreen.FloatingButtonActivity2;

import result.DataResult;

import base.FullScreenCallback;
import base.ViewClickListener;

import interstitial.InterstitialAdLoader;

import v4.LoadRequest;

public final class AdEventHandler extends FullScreenCallback {
    public final int callbackId;
    /**
     * Must match callbackId, because onDismissed casts it by id; pairing id 0 with a
     * ViewClickListener, for example, throws ClassCastException.
     */
    public final View.OnClickListener listener;

    public AdEventHandler(View.OnClickListener onClickListener, int i) {
        super(3);
        this.callbackId = i;
        this.listener = onClickListener;
    }

    @Override
    public final void onDismissed() {
        int i = this.callbackId;
        View.OnClickListener onClickListener = this.listener;
        switch (i) {
            case 0:
                // Load the next interstitial, then open the screen
                MenuClickListener menuClickListener = (MenuClickListener) onClickListener;
                MenuActivity menuActivity = menuClickListener.menu;
                // Cleared before the reload, so MenuClickListener case 1 opens the screen directly
                // until AdLoadCallback type 0 stores the next ad.
                menuActivity.interstitialAd = null;
                AdsManager instance = new AdsManager();
                InterstitialAdLoader.load(menuActivity, "YOUR_INTERSTITIAL_AD_UNIT_ID", new LoadRequest(instance), new AdLoadCallback(menuClickListener.menu, 0));
                MenuClickListener menuClickListener2 = (MenuClickListener) onClickListener;
                menuClickListener2.menu.startActivity(new Intent(menuClickListener2.menu, ColorMenuAssitiveActivity.class));
                return;
            case 1:
                FloatingButtonActivity floatingButtonActivity = (FloatingButtonActivity) ((ViewClickListener) onClickListener).host;
                floatingButtonActivity.interstitialAd = null;
                floatingButtonActivity.finish();
                return;
            default:
                FloatingButtonActivity2 floatingButtonActivity2 = (FloatingButtonActivity2) ((ViewClickListener) onClickListener).host;
                floatingButtonActivity2.interstitialAd = null;
                floatingButtonActivity2.finish();
                return;
        }
    }

    @Override
    public final void onFailedToShow(DataResult dataResult) {
        switch (this.callbackId) {
            case 0:
                ((MenuClickListener) this.listener).menu.interstitialAd = null;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onImpression() {
    }

    @Override
    public final void onShown() {
    }
}
