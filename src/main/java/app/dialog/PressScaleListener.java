/*
 * Touch listener that gives press feedback: in mode 0 the view shrinks to 95% while pressed and
 * returns to full size on release or cancel.
 */
package app.dialog;

import android.view.MotionEvent;
import android.view.View;

public final class PressScaleListener implements View.OnTouchListener {
    public final int mode;

    public PressScaleListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Mode 0 returns false, so the view still runs its own touch and click handling; any other
        // mode returns true and consumes every event, so that handling never runs.
        switch (mode) {
            case 0:
                switch (motionEvent.getAction()) {
                    // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL; other
                    // actions, such as moves, leave the scale unchanged and skip the invalidate.
                    case 0:
                        view.setScaleX(0.95f);
                        view.setScaleY(0.95f);
                        break;
                    case 1:
                    case 3:
                        view.setScaleX(1.0f);
                        view.setScaleY(1.0f);
                        break;
                    default:
                        return false;
                }
                view.invalidate();
                return false;
            default:
                return true;
        }
    }
}
