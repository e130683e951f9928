/*
 * Serves three kinds of seek bar chosen by mode. Modes 0 and 1 save the left swipe area's height
 * or width into AppPrefs.prefs on every change, and any other mode drives a SeekBarPreference
 * passed as target. For the preference, onStartTrackingTouch sets a0, and onStopTrackingTouch
 * clears it and applies the final value, so onProgressChanged may only refresh text during a drag.
 */
package app.ui.handlers;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.SeekBarPreference;

import com.calrinia.swip_to_turn_on_off.recordscreen.FloatingButtonActivity;

import prefs.AppPrefs;

/**
 * Single SeekBar listener for {@link FloatingButtonActivity} height/width
 * and preference edit seek bars.
 */
public final class MultiSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final int mode;

    public final Object target;

    public MultiSeekBarListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0: {
                // target must be the activity in modes 0 and 1 and a SeekBarPreference otherwise;
                // a mismatch throws ClassCastException.
                FloatingButtonActivity activity = (FloatingButtonActivity) target;
                if (AppPrefs.prefs == null) {
                    AppPrefs.prefs = activity.getSharedPreferences("swipe_to_back", Context.MODE_PRIVATE);
                }
                AppPrefs.prefs.edit()
                        .putInt("size_left_height", progress)
                        .apply();
                break;
            }
            case 1: {
                FloatingButtonActivity activity = (FloatingButtonActivity) target;
                if (AppPrefs.prefs == null) {
                    AppPrefs.prefs = activity.getSharedPreferences("swipe_to_back", Context.MODE_PRIVATE);
                }
                AppPrefs.prefs.edit()
                        .putInt("size_left_width", progress)
                        .apply();
                break;
            }
            default: {
                SeekBarPreference preference = (SeekBarPreference) target;
                // A user change is applied at once when f0 is set or a0 is clear. The value is
                // progress plus X, so with X at 10 a progress of 30 gives 40. That value is passed
                // to a and x only when it differs from W.
                if (fromUser && (preference.f0 || !preference.a0)) {
                    int newValue = seekBar.getProgress() + preference.X;
                    if (newValue != preference.W) {
                        preference.a(newValue);
                        preference.x(newValue, false);
                    }
                } else {
                    int newValue = progress + preference.X;
                    TextView seekBarValue = preference.c0;
                    if (seekBarValue != null) {
                        seekBarValue.setText(String.valueOf(newValue));
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
            case 1:
                break;
            default:
                ((SeekBarPreference) target).a0 = true;
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
            case 1:
                break;
            default: {
                SeekBarPreference preference = (SeekBarPreference) target;
                preference.a0 = false;
                // Commits whatever the bar holds when the finger lifts, covering changes that were
                // only shown as text while tracking.
                if (seekBar.getProgress() + preference.X != preference.W) {
                    int newValue = seekBar.getProgress() + preference.X;
                    if (newValue != preference.W) {
                        preference.a(newValue);
                        preference.x(newValue, false);
                    }
                }
                break;
            }
        }
    }
}
