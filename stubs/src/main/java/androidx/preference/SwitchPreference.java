// Stand-in for the switch preference: a tap toggles it and stores the boolean under its key.
package androidx.preference;

import android.content.SharedPreferences;

import t1.a0_2;

public final class SwitchPreference extends Preference {
    public boolean checked;

    public void x(boolean checked) {
        this.checked = checked;
        a0_2.a(j).edit().putBoolean(u, checked).apply();
        z(checked ? "On" : "Off");
    }

    @Override
    public void y(SharedPreferences.Editor editor, String value) {
        editor.putBoolean(u, Boolean.parseBoolean(value));
    }

    @Override
    public void o() {
        x(!checked);
        if (n != null) n.T();
    }
}
