/*
 * Each seek bar change saves the raw progress under "transparent_menu_assitive" and sets the menu
 * card's alpha to progress divided by 100. For example, 40 gives 0.4 and 100 gives a fully opaque
 * card.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;

import androidx.cardview.widget.CardView;

import com.calrinia.swip_to_turn_on_off.recordscreen.ColorMenuAssitiveActivity;

import prefs.AppPrefs;

/**
 * Handles transparency adjustments for the floating menu card.
 */
public final class MenuAlphaListener implements SeekBar.OnSeekBarChangeListener {

    public final ColorMenuAssitiveActivity activity;
    public final CardView cardView;

    public MenuAlphaListener(ColorMenuAssitiveActivity activity, CardView cardView) {
        this.activity = activity;
        this.cardView = cardView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Opens "screen_record" only when the shared AppPrefs.prefs is still null; an already-open
        // instance is reused even if it points at another file.
        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = AppPrefs.prefs.edit();
        editor.putInt("transparent_menu_assitive", progress);
        editor.apply();
        // The division must be in floating point; integer division would give 0 for every progress
        // below 100.
        cardView.setAlpha(progress / 100f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // No-op
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // No-op
    }
}
