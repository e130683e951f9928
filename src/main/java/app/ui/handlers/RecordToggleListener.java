/*
 * Serves the two mode switches and the quick-record audio toggle of the custom settings screen,
 * selected by mode.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.calrinia.swip_to_turn_on_off.recordscreen.CustomSettingActivity;

import prefs.AppPrefs;

/**
 * Handles the mode switches and the quick record audio toggle of {@link CustomSettingActivity}.
 */
public final class RecordToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final CustomSettingActivity activity;
    public final int mode;

    public RecordToggleListener(CustomSettingActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            // The two switches are inverses. Checking the mode 0 switch selects quick mode, while
            // checking the mode 1 switch selects custom mode; unchecking either selects the other
            // mode.
            case 0:
                if (!isChecked) {
                    activity.setCustomMode();
                } else {
                    activity.setQuickMode();
                }
                break;
            case 1:
                if (isChecked) {
                    activity.setCustomMode();
                } else {
                    activity.setQuickMode();
                }
                break;
            default:
                // Any mode other than 0 or 1 saves the checked state under "audio_quick_record".
                // It opens "screen_record" only when AppPrefs.prefs is still null.
                if (AppPrefs.prefs == null) {
                    AppPrefs.prefs = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
                }
                SharedPreferences.Editor editor = AppPrefs.prefs.edit();
                editor.putBoolean("audio_quick_record", isChecked);
                editor.apply();
                break;
        }
    }
}
