/*
 * Receives a color from a picker and applies it to the card held by a LiquidCardClickListener,
 * then stores "#" plus the hex code under "color_liqid" in AppPrefs.prefs. Modes 0 and 1 differ
 * only in which floating button activity the card listener's activity is cast to. Both write the
 * same key, so both screens read one stored liquid color when they use the same preferences
 * instance.
 */
package app.ui.handlers;

import android.content.Context;
import android.graphics.Color;

import androidx.cardview.widget.CardView;

import com.calrinia.swip_to_turn_on_off.recordscreen.FloatingButtonActivity;
import com.calrinia.swip_to_turn_on_off.recordscreen.FloatingButtonActivity2;

import listeners.ColorSelectedListener;
import models.ColorInfo;
import prefs.AppPrefs;

/**
 * Single liquid-color picker listener for both floating button activities.
 */
public final class LiquidColorListener implements ColorSelectedListener {

    /**
     * Mode 0 expects FloatingButtonActivity as the card listener's activity and mode 1 FloatingButtonActivity2. Any other
     * mode ignores the selection.
     */
    public final int mode;

    public final Object target;

    public LiquidColorListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onColorSelected(ColorInfo colorInfo) {
        switch (mode) {
            case 0: {
                // target must be a LiquidCardClickListener; otherwise a ClassCastException
                // is thrown.
                LiquidCardClickListener cardListener = (LiquidCardClickListener) target;
                CardView cardView = cardListener.card;
                // The hex code is used without a leading "#", so "FF0000" becomes "#FF0000".
                // Color.parseColor throws IllegalArgumentException for a code it cannot parse, and
                // that happens before anything is saved.
                cardView.setCardBackgroundColor(Color.parseColor("#" + colorInfo.hexCode));
                // This cast runs even when prefs is already set, so a card listener holding the
                // other activity type fails here on every selection.
                FloatingButtonActivity activity = (FloatingButtonActivity) cardListener.activity;
                String color = "#" + colorInfo.hexCode;
                // AppPrefs.prefs is shared static state. It is opened here only if still null;
                // otherwise whatever file was opened first is reused.
                if (AppPrefs.prefs == null) {
                    AppPrefs.prefs = activity.getSharedPreferences("swipe_to_back", Context.MODE_PRIVATE);
                }
                AppPrefs.prefs.edit().putString("color_liqid", color).apply();
                break;
            }
            case 1: {
                LiquidCardClickListener cardListener = (LiquidCardClickListener) target;
                CardView cardView = cardListener.card;
                cardView.setCardBackgroundColor(Color.parseColor("#" + colorInfo.hexCode));
                FloatingButtonActivity2 activity = (FloatingButtonActivity2) cardListener.activity;
                String color = "#" + colorInfo.hexCode;
                if (AppPrefs.prefs == null) {
                    AppPrefs.prefs = activity.getSharedPreferences("swipe_to_back", Context.MODE_PRIVATE);
                }
                AppPrefs.prefs.edit().putString("color_liqid", color).apply();
                break;
            }
        }
    }
}
