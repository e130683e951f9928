/*
 * Opens a colour picker when the liquid colour card of a floating button screen is tapped. Kinds 2
 * and 3 become LiquidColorListener kinds 0 and 1 and pass this listener along, so the picker's
 * result can reach the card and activity held here. Other kinds do nothing.
 */
package app.ui.handlers;

import android.app.Activity;
import android.view.View;

import androidx.cardview.widget.CardView;

import colordialog.ColorPickerDialogBuilder;

/**
 * Colour card click of a floating button screen. Kind 2 (left, FloatingButtonActivity) and 3
 * (right, FloatingButtonActivity2) open the colour picker.
 */
public final class LiquidCardClickListener implements View.OnClickListener {

    public final Activity activity;
    public final CardView card;
    public final int kind;

    public LiquidCardClickListener(Activity activity, CardView card, int kind) {
        this.activity = activity;
        this.card = card;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
            case 3: {
                ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(activity);
                builder.colorListener = new LiquidColorListener(kind == 2 ? 0 : 1, this);
                builder.show();
                break;
            }
        }
    }
}
