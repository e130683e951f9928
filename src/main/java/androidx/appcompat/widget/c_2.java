package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

import app.ui.handlers.LiquidColorListener;

import colordialog.ColorPickerDialogBuilder;

/**
 * Colour card click of a floating button screen: l is the activity, k its card. Kind 2 (left,
 * FloatingButtonActivity) and 3 (right, FloatingButtonActivity2) open the colour picker.
 */
public final class c_2 implements View.OnClickListener {

    public final Object l;
    public final Object k;
    public final int kind;

    public c_2(Object l, Object k, int kind) {
        this.l = l;
        this.k = k;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
            case 3: {
                ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder((Context) l);
                builder.colorListener = new LiquidColorListener(kind == 2 ? 0 : 1, this);
                builder.show();
                break;
            }
        }
    }
}
