/*
 * Saves the right-side swipe area size from two seek bars of the second floating button screen
 * into AppPrefs.prefs on every progress change.
 */
package app.ui.handlers;

import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.calrinia.swip_to_turn_on_off.recordscreen.FloatingButtonActivity2;

import prefs.AppPrefs;

public final class SwipeSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final int mode;

    public final FloatingButtonActivity2 activity;

    public SwipeSizeSeekListener(FloatingButtonActivity2 activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Mode 0 writes "size_right_height"; every other mode writes "size_right_width", so an
        // unexpected mode lands on width.
        switch (mode) {
            case 0: {
                // height
                if (AppPrefs.prefs == null) {
                    // The "swipe_to_back" file is opened only when the shared prefs field is still
                    // null; otherwise the existing instance is reused whichever file it points at.
                    AppPrefs.prefs = activity.getSharedPreferences("swipe_to_back", activity.MODE_PRIVATE);
                }
                SharedPreferences.Editor editor = AppPrefs.prefs.edit();
                editor.putInt("size_right_height", i);
                editor.apply();
                break;
            }
            default: {
                // width
                if (AppPrefs.prefs == null) {
                    AppPrefs.prefs = activity.getSharedPreferences("swipe_to_back", activity.MODE_PRIVATE);
                }
                SharedPreferences.Editor editor = AppPrefs.prefs.edit();
                editor.putInt("size_right_width", i);
                editor.apply();
                break;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // No op
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // No op
    }
}
