/*
 * Dispatches back and close taps by kind, casting host to the class that kind expects, so a
 * mismatched pair throws ClassCastException on click. Kinds 6 and 7 either show the host's loaded
 * interstitial and register an AdEventHandler on it, or finish at once when none is loaded.
 */
package base;

import android.app.Activity;
import android.view.View;

import app.ads.AdEventHandler;

import com.calrinia.swip_to_turn_on_off.ServiceTurnOnOff;
import com.calrinia.swip_to_turn_on_off.recordscreen.FloatingButtonActivity;
import com.calrinia.swip_to_turn_on_off.recordscreen.FloatingButtonActivity2;

/**
 * Click listener whose kind picks the host: 3 hides the service's first-install overlay, 4 and 5
 * close their screen, 6 and 7 show the loaded interstitial (AdEventHandler finishes on dismissal)
 * or close the floating button screen at once.
 */
public final class ViewClickListener implements View.OnClickListener {

    public final int kind;
    public final Object host;

    public ViewClickListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
                ((ServiceTurnOnOff) host).firstInstallView.setVisibility(View.GONE);
                break;
            case 6: {
                FloatingButtonActivity activity = (FloatingButtonActivity) host;
                // A null interstitialAd means no ad is available, so the screen closes immediately
                // instead of waiting for a dismissal.
                if (activity.interstitialAd != null) {
                    activity.interstitialAd.show(activity);
                    // Handler kind 1 here and 2 in the right-screen case tells AdEventHandler
                    // which screen it closes after dismissal.
                    activity.interstitialAd.setCallback(new AdEventHandler(this, 1));
                } else {
                    activity.finish();
                }
                break;
            }
            case 7: {
                FloatingButtonActivity2 activity = (FloatingButtonActivity2) host;
                if (activity.interstitialAd != null) {
                    activity.interstitialAd.show(activity);
                    activity.interstitialAd.setCallback(new AdEventHandler(this, 2));
                } else {
                    activity.finish();
                }
                break;
            }
            // Every kind not matched above, not only 4 and 5, finishes the host as an Activity.
            default:
                // 4 ColorMenuAssitiveActivity, 5 CustomSettingActivity: back
                ((Activity) host).finish();
                break;
        }
    }
}
