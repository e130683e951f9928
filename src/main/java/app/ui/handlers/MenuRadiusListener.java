/*
 * On every change, the corner-radius seek bar stores its progress under "radius_menu_asstive" and
 * shows it as a percentage label. It also rounds the menu card's corners in proportion to the
 * activity's screen width.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.calrinia.swip_to_turn_on_off.recordscreen.ColorMenuAssitiveActivity;

import prefs.AppPrefs;

/**
 * Handles corner radius adjustments for the floating menu card.
 */
public final class MenuRadiusListener implements SeekBar.OnSeekBarChangeListener {

    public final ColorMenuAssitiveActivity activity;
    public final TextView label;
    public final CardView cardView;

    public MenuRadiusListener(ColorMenuAssitiveActivity activity, TextView label, CardView cardView) {
        this.activity = activity;
        this.label = label;
        this.cardView = cardView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = AppPrefs.prefs.edit();
        editor.putInt("radius_menu_asstive", progress);
        editor.apply();
        label.setText(progress + "%");
        // Progress 50 gives 8 percent of the screen width. On a 1080-pixel-wide screen, 50 yields
        // 86 after truncating 86.4 and 100 yields 172. Progress 0 gives square corners.
        int maxRadius = (int) ((activity.screenWidth * 0.08 * progress) / 50);
        cardView.setRadius(maxRadius);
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
