// Stand-in for the list preference: a tap opens a single-choice dialog of its entries (c0); the chosen value is stored under its key and its entry becomes the summary.
package androidx.preference;

import android.app.AlertDialog;

import t1.a0_2;

public final class ListPreference extends Preference {
    public CharSequence[] c0;
    public CharSequence[] entryValues;

    public int x(String value) {
        for (int i = 0; i < entryValues.length; i++) {
            if (entryValues[i].toString().equals(value)) return i;
        }
        return -1;
    }

    @Override
    public void o() {
        int checked = x(a0_2.a(j).getString(u, defaultValue));
        new AlertDialog.Builder(j)
                .setTitle(title)
                .setSingleChoiceItems(c0, checked, (dialog, which) -> {
                    a0_2.a(j).edit().putString(u, entryValues[which].toString()).apply();
                    z(c0[which]);
                    dialog.dismiss();
                    if (n != null) n.T();
                })
                .show();
    }
}
