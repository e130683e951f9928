// Stand-in for the card view: a FrameLayout on a rounded, coloured GradientDrawable.
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public final Rect contentPadding = new Rect();
    public final Rect shadowBounds = new Rect();
    public final GradientDrawable card = new GradientDrawable();
    public int color = Color.WHITE;
    public float radius;
    public boolean preventCornerOverlap = true;

    public CardView(Context context) {
        this(context, null);
    }

    /**
     * Unlike androidx, this stub does not read XML card attributes such as cardCornerRadius or
     * cardBackgroundColor, so radius starts at 0.
     */
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() instanceof ColorDrawable) color = ((ColorDrawable) getBackground()).getColor();
        card.setCornerRadius(radius);
        setCardBackgroundColor(color);
    }

    public void setCardBackgroundColor(int color) {
        this.color = color;
        card.setColor(color);
        setBackground(card);
    }

    public ColorStateList getCardBackgroundColor() {
        return ColorStateList.valueOf(color);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        card.setCornerRadius(radius);
        invalidate();
    }

    public float getRadius() {
        return radius;
    }

    public boolean getPreventCornerOverlap() {
        return preventCornerOverlap;
    }

    /** FrameLayout's own setPadding, as the card's shadow delegate reaches it. */
    public static void superSetPadding(CardView card, int left, int top, int right, int bottom) {
        card.setPadding(left, top, right, bottom);
    }
}
