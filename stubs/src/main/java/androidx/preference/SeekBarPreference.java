// Stand-in for the seek bar preference: value W (offset X), tracking flags a0/f0, value label c0.
package androidx.preference;

import android.widget.TextView;

import t1.a0_2;

public final class SeekBarPreference extends Preference {
    public boolean f0, a0;
    public int X, W;
    public TextView c0;

    // Asked before a new value is taken: true when it changes the value.
    public boolean a(int newValue) {
        return newValue != W;
    }

    public void x(int value, boolean notify) {
        W = value;
        if (u != null && j != null) a0_2.a(j).edit().putInt(u, value).apply();
        if (c0 != null) c0.setText(String.valueOf(value));
        if (n != null) n.T();
    }
}
