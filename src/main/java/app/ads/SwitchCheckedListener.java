/*
 * Reacts to MenuActivity switches. Id 0 saves the vibrate setting to the "screen_record"
 * preferences shared through AppPrefs, and any other id turns the feature on or off. Turning it on
 * requires the accessibility service; when that service is off, a tutorial dialog appears instead
 * and nothing is saved. Otherwise the enabled flag and menu state follow the switch, and the open
 * card gets its home styling.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.calrinia.swip_to_turn_on_off.MenuActivity;
import com.calrinia.swip_to_turn_on_off.PermissionChecks;
import com.calrinia.swip_to_turn_on_off.R;

import app.dialog.TutorialDialog;

import prefs.AppPrefs;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MenuActivity activity;
    public final int actionId;

    public SwitchCheckedListener(MenuActivity menuActivity, int i) {
        this.actionId = i;
        this.activity = menuActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.actionId) {
            case 0:
                MenuActivity activity = this.activity;
                // Opens the "screen_record" file in private mode the first time any switch
                // writes.
                if (AppPrefs.prefs == null) {
                    AppPrefs.prefs = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
                }
                SharedPreferences.Editor edit1 = AppPrefs.prefs.edit();
                edit1.putBoolean("vibrate", isChecked);
                edit1.apply();
                return;
            default:
                MenuActivity mainActivity = this.activity;
                if (isChecked) {
                    // Without the accessibility service, show the tutorial dialog instead
                    if (!PermissionChecks.isServiceEnabled(mainActivity)) {
                        mainActivity.getResources().getDrawable(R.drawable.bg_defalut);
                        // Id 0 unchecks enableSwitch when declined and id 1 opens accessibility
                        // settings, both after closing this dialog.
                        PermissionDialogListener permissionDialogListener = new PermissionDialogListener(this.activity, 0);
                        PermissionDialogListener permissionDialogListener2 = new PermissionDialogListener(this.activity, 1);
                        MenuActivity mainActivity2 = this.activity;
                        // Kept on loadingDialog because PermissionDialogListener stops the video
                        // and dismisses the dialog through that field.
                        mainActivity2.loadingDialog = new TutorialDialog(mainActivity2,  permissionDialogListener, permissionDialogListener2);
                        this.activity.loadingDialog.show();
                        return;
                    }
                    AppPrefs.setEnabled(this.activity, true);
                    this.activity.setMenuEnabled(true);
                } else {
                    AppPrefs.setEnabled(this.activity, false);
                    this.activity.setMenuEnabled(false);
                }
                // Runs for both on and off, so the card and label look the same either way; the
                // early return above skips this while the tutorial is showing.
                this.activity.openCard.setBackgroundResource(R.drawable.home_button);
                ((TextView) this.activity.findViewById(R.id.txt_enable_open)).setTextColor(Color.parseColor("#ffffff"));
                return;
        }
    }
}
