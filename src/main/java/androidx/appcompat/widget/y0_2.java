package androidx.appcompat.widget;

import android.os.VibrationEffect;

/** The short vibration of a swipe. */
public final class y0_2 {

    public static VibrationEffect j() {
        return VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
