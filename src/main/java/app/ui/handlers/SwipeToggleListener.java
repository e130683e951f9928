/*
 * Writes one "swipe_to_back" setting per toggle change, chosen by mode, through the shared
 * AppPrefs.prefs.
 */
package app.ui.handlers;

import android.content.Context;
import android.widget.CompoundButton;

import com.calrinia.swip_to_turn_on_off.recordscreen.MainMenuActivity;

import prefs.AppPrefs;

/**
 * Single listener for the side swipe, sound and vibrate toggles on
 * {@link MainMenuActivity}. Mode selects which SharedPreferences key is
 * persisted when the state changes.
 */
public final class SwipeToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;

    public final MainMenuActivity context;

    public SwipeToggleListener(MainMenuActivity activity, int mode) {
        this.mode = mode;
        this.context = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (mode) {
            // The side swipe flags are stored as ints, 1 for on and 0 for off, while vibrate and
            // sound are booleans. Readers must use getInt for these two keys, because
            // SharedPreferences throws ClassCastException when a key is read as the wrong type.
            case 0: {
                // Each branch opens the file only if no instance exists yet, so the first listener
                // of any kind to run decides which file AppPrefs.prefs points at.
                if (AppPrefs.prefs == null) {
                    AppPrefs.prefs = context.getSharedPreferences("swipe_to_back", Context.MODE_PRIVATE);
                }
                AppPrefs.prefs.edit()
                        .putInt("left_swipe", b ? 1 : 0)
                        .apply();
                break;
            }
            case 1: {
                if (AppPrefs.prefs == null) {
                    AppPrefs.prefs = context.getSharedPreferences("swipe_to_back", Context.MODE_PRIVATE);
                }
                AppPrefs.prefs.edit()
                        .putInt("right_swipe", b ? 1 : 0)
                        .apply();
                break;
            }
            case 2: {
                if (AppPrefs.prefs == null) {
                    AppPrefs.prefs = context.getSharedPreferences("swipe_to_back", Context.MODE_PRIVATE);
                }
                AppPrefs.prefs.edit()
                        .putBoolean("vibrate", b)
                        .apply();
                break;
            }
            // Every mode above 2, and any negative mode, ends up here and writes the sound flag.
            default: {
                if (AppPrefs.prefs == null) {
                    AppPrefs.prefs = context.getSharedPreferences("swipe_to_back", Context.MODE_PRIVATE);
                }
                AppPrefs.prefs.edit()
                        .putBoolean("sound", b)
                        .apply();
                break;
            }
        }
    }
}
