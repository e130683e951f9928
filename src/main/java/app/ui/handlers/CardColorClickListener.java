/*
 * Each instance is bound to one card and one color index. Indexes 0 to 3 paint the card with a
 * fixed preset and store that hex string through AppPrefs. Any other index, including a negative
 * one, opens a color picker whose callback receives this listener.
 */
package app.ui.handlers;

import android.graphics.Color;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.calrinia.swip_to_turn_on_off.R;
import com.calrinia.swip_to_turn_on_off.recordscreen.ColorMenuAssitiveActivity;

import colordialog.ColorPickerDialogBuilder;
import prefs.AppPrefs;

/**
 * Applies the selected card color (presets or custom picker) and persists it.
 */
public final class CardColorClickListener implements View.OnClickListener {

    public final ColorMenuAssitiveActivity activity;
    public final CardView cardView;
    public final int colorIndex;

    public CardColorClickListener(ColorMenuAssitiveActivity activity, CardView cardView, int colorIndex) {
        this.activity = activity;
        this.cardView = cardView;
        this.colorIndex = colorIndex;
    }

    @Override
    public void onClick(View v) {
        switch (colorIndex) {
            // The same literal is parsed for the card and saved, so the stored value always
            // matches what is shown. For example, index 1 paints and saves "#132D5A".
            case 0:
                cardView.setCardBackgroundColor(Color.parseColor("#000000"));
                AppPrefs.saveCardColor(activity, "#000000");
                break;
            case 1:
                cardView.setCardBackgroundColor(Color.parseColor("#132D5A"));
                AppPrefs.saveCardColor(activity, "#132D5A");
                break;
            case 2:
                cardView.setCardBackgroundColor(Color.parseColor("#3A6C75"));
                AppPrefs.saveCardColor(activity, "#3A6C75");
                break;
            case 3:
                cardView.setCardBackgroundColor(Color.parseColor("#FF9C9C"));
                AppPrefs.saveCardColor(activity, "#FF9C9C");
                break;
            default:
                // Nothing is saved in this branch; the picker opens with the white color resource
                // as its starting color.
                ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(activity);
                // callback that applies the picked color to this listener's card
                builder.colorListener = new CardColorSelectedListener(0, this);
                builder.defaultColor = activity.getColor(R.color.white);
                builder.show();
                break;
        }
    }
}
