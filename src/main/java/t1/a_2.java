package t1;

import android.content.Context;
import android.widget.CompoundButton;

import prefs.AppPrefs;

/** Liquid switch of a floating button screen: kind 3 stores show_liqid_left, 4 show_liqid_right. */
public final class a_2 implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object host;

    public a_2(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = ((Context) host).getSharedPreferences("swipe_to_back", Context.MODE_PRIVATE);
        }
        switch (kind) {
            case 3:
                AppPrefs.prefs.edit().putBoolean("show_liqid_left", b).apply();
                break;
            case 4:
                AppPrefs.prefs.edit().putBoolean("show_liqid_right", b).apply();
                break;
        }
    }
}
