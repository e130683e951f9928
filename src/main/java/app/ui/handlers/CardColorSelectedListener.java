/*
 * Handles a colour chosen in the picker. For kind 0 the target is a CardColorClickListener: its
 * card is repainted and its activity is used to save the colour through AppPrefs. Any other kind
 * does nothing.
 */
package app.ui.handlers;

import android.graphics.Color;

import listeners.ColorSelectedListener;
import models.ColorInfo;
import prefs.AppPrefs;

/** Colour picker callback; kind 0: the picked colour goes on the CardColorClickListener's card and is saved. */
public final class CardColorSelectedListener implements ColorSelectedListener {

    public final int kind;
    public final Object target;

    public CardColorSelectedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onColorSelected(ColorInfo colorInfo) {
        switch (kind) {
            case 0: {
                CardColorClickListener listener = (CardColorClickListener) target;
                // Prefixing '#' gives the form Color.parseColor accepts, and the same string is
                // what gets saved.
                String color = "#" + colorInfo.hexCode;
                listener.cardView.setCardBackgroundColor(Color.parseColor(color));
                AppPrefs.saveCardColor(listener.activity, color);
                break;
            }
        }
    }
}
