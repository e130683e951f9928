/*
 * Stores a floating button screen's liquid switch state as soon as it changes, writing one boolean
 * key per kind. The host must be a Context; it is used only to open preferences when AppPrefs has
 * no handle yet.
 */
package app.ui.handlers;

import android.content.Context;
import android.widget.CompoundButton;

import prefs.AppPrefs;

/** Liquid switch of a floating button screen: kind 3 stores show_liqid_left, 4 show_liqid_right. */
public final class LiquidSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object host;

    public LiquidSwitchListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Opens "swipe_to_back" only if no caller has opened the shared handle first; otherwise
        // the already open file is written.
        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = ((Context) host).getSharedPreferences("swipe_to_back", Context.MODE_PRIVATE);
        }
        switch (kind) {
            case 3:
                AppPrefs.prefs.edit().putBoolean("show_liqid_left", isChecked).apply();
                break;
            case 4:
                AppPrefs.prefs.edit().putBoolean("show_liqid_right", isChecked).apply();
                break;
        }
    }
}
