/*
 * Handles taps on MenuActivity controls, one action per listener instance chosen by actionId. The
 * storage-gated action shows a loaded interstitial and gives its dismissal to AdEventHandler id 0,
 * which reloads and then opens the color menu. Without a loaded ad, it opens that screen
 * immediately. Two ids open web pages through VIEW intents, one built from the app's own package
 * name.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calrinia.swip_to_turn_on_off.MenuActivity;
import com.calrinia.swip_to_turn_on_off.PermissionChecks;
import com.calrinia.swip_to_turn_on_off.recordscreen.ColorMenuAssitiveActivity;
import com.calrinia.swip_to_turn_on_off.recordscreen.CustomSettingActivity;
import com.calrinia.swip_to_turn_on_off.recordscreen.MainMenuActivity;

import interstitial.InterstitialAdLoader;

/**
 * actionId picks the branch: 0 to 3 and 5 each open a screen or page, 4 and 6 do nothing, and any
 * other id toggles enableSwitch.
 */
public final class MenuClickListener implements View.OnClickListener {
    /**
     * AdEventHandler also reads this field after the ad closes, to reach the activity it reloads
     * into and navigates from.
     */
    public final MenuActivity menu;
    public final int actionId;

    public MenuClickListener(MenuActivity menu, int i) {
        this.actionId = i;
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                menu.startActivity(new Intent(menu, MainMenuActivity.class));

                return;
            case 1:
                // Without storage access, only the accessibility dialog appears and neither ad
                // nor screen opens.
                if (!PermissionChecks.canReadStorage(menu)) {
                    menu.showAccessibilityDialog();
                    return;
                }
                InterstitialAdLoader interstitialAdLoader = menu.interstitialAd;
                if (interstitialAdLoader != null) {
                    interstitialAdLoader.show(menu);
                    // Navigation happens later in AdEventHandler.onDismissed, not here; a failed
                    // show only clears the ad, so the user stays on this screen.
                    menu.interstitialAd.setCallback(new AdEventHandler(this, 0));
                } else {
                    menu.startActivity(new Intent(menu, ColorMenuAssitiveActivity.class));
                }
                return;
            case 2:
                // The page address includes the running app's package name, so it follows
                // whichever package is installed.
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + menu.getPackageName()));
                menu.startActivity(viewIntent);
                return;
            case 3:
                Intent viewIntent1 = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                menu.startActivity(viewIntent1);
                return;
            case 5:
                menu.startActivity(new Intent(menu, CustomSettingActivity.class));
                return;
            case 4:
            case 6:
                return;
            default:
                // setChecked fires any OnCheckedChangeListener registered on the switch when its
                // state changes, just like a user tap.
                boolean checked = menu.enableSwitch.isChecked();
                menu.enableSwitch.setChecked(!checked);
                return;
        }
    }
}
