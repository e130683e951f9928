// Stand-in for the emoji-compat EditText helper: plain key listeners and input connections pass through.
package com.google.android.gms.internal.ads;

import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public final class xl1 {
    public final int kind;
    public boolean enabled = true;

    public xl1(int kind) {
        this.kind = kind;
    }

    public KeyListener m(KeyListener keyListener) {
        return keyListener;
    }

    public InputConnection r(InputConnection connection, EditorInfo info) {
        return connection;
    }

    public void v(boolean enabled) {
        this.enabled = enabled;
    }
}
