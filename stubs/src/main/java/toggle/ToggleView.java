// Stand-in for the toggle library's switch view: a pill (green on, grey off) with a white knob; a tap flips it and tells the listener.
package toggle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

public class ToggleView extends View {
    public boolean on;
    public ToggleCallback listener;
    public final GradientDrawable pill = new GradientDrawable();
    public final Paint knob = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ToggleView(Context context) {
        this(context, null);
    }

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pill.setCornerRadius(1000);
        knob.setColor(Color.WHITE);
        setBackground(pill);
        setOn(false);
        setOnClickListener(v -> {
            setOn(!on);
            if (listener != null) listener.setAdMenuEnabled(on);
        });
    }

    // No callback here: only a tap tells the listener.
    public void setOn(boolean on) {
        this.on = on;
        pill.setColor(on ? 0xFF4CAF50 : 0xFFBDBDBD);
        invalidate();
    }

    public boolean isOn() {
        return on;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        canvas.drawCircle(on ? getWidth() - r : r, r, r * 0.8f, knob);
    }
}
