package com.google.android.gms.internal.ads;

import android.graphics.Color;

import app.ui.handlers.CardColorClickListener;

import listeners.ColorSelectedListener;
import models.ColorInfo;
import prefs.AppPrefs;

/** Colour picker callback; kind 0: the picked colour goes on the CardColorClickListener's card and is saved. */
public final class mj0 implements ColorSelectedListener {

    public final int kind;
    public final Object target;

    public mj0(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onColorSelected(ColorInfo colorInfo) {
        switch (kind) {
            case 0: {
                CardColorClickListener listener = (CardColorClickListener) target;
                String color = "#" + colorInfo.hexCode;
                listener.cardView.setCardBackgroundColor(Color.parseColor(color));
                AppPrefs.saveCardColor(listener.activity, color);
                break;
            }
        }
    }
}
