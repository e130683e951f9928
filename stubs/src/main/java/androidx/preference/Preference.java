// Stand-in for the preference base: context (j), key (u), change listener (n), title, summary and default value.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import t1.a0_2;
import t1.m_2;

public class Preference {
    public Context j;
    public String u;
    public m_2 n;
    public CharSequence title, summary;
    public String defaultValue;
    public TextView summaryView;

    // Attached to the manager: a default value not yet stored goes into the manager's editor.
    public void k(a0_2 manager) {
        if (u == null || defaultValue == null || a0_2.a(j).contains(u)) return;
        if (manager.d == null) manager.d = a0_2.a(j).edit();
        y(manager.d, defaultValue);
    }

    public void y(SharedPreferences.Editor editor, String value) {
        editor.putString(u, value);
    }

    // Detached from the manager.
    public void n() {
    }

    public void z(CharSequence summary) {
        this.summary = summary;
        if (summaryView != null) summaryView.setText(summary);
    }

    // Row tapped.
    public void o() {
    }
}
