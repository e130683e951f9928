/*
 * Every accessor goes through open, which creates the handle on first use and reuses it
 * afterwards. Getters supply per-key defaults: 50 for the heights, 100 for the widths, black for
 * the liquid colour. Setters write asynchronously with apply.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The one static preferences handle of the app. Whichever caller runs first opens it; the
 * launcher, the service and every screen open "screen_record", so everything lands there.
 */
public final class AppPrefs {

    /**
     * Public and shared: other classes assign it directly, and tests reset it to null to force it
     * to be opened again.
     */
    public static SharedPreferences prefs;

    /**
     * Constructing an instance only opens the shared handle; the object holds no state of its own.
     */
    public AppPrefs(Context context) {
        open(context);
    }

    /**
     * Only the first caller's Context matters. Later calls return whatever handle exists,
     * including one opened on another file by code that assigns prefs directly.
     */
    private static SharedPreferences open(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static int getLeftHeightPercent(Context context) {
        return open(context).getInt("size_left_height", 50);
    }

    public static int getLeftWidthPercent(Context context) {
        return open(context).getInt("size_left_width", 100);
    }

    public static int getRightHeightPercent(Context context) {
        return open(context).getInt("size_right_height", 50);
    }

    public static int getRightWidthPercent(Context context) {
        return open(context).getInt("size_right_width", 100);
    }

    public static boolean isVibrateEnabled(Context context) {
        return open(context).getBoolean("vibrate", false);
    }

    public static boolean isSoundEnabled(Context context) {
        return open(context).getBoolean("sound", false);
    }

    public static String getLiquidColor(Context context) {
        return open(context).getString("color_liqid", "#000000");
    }

    public static void setEnabled(Context context, boolean enabled) {
        open(context).edit().putBoolean("show_top", enabled).apply();
    }

    public static void saveCardColor(Context context, String color) {
        open(context).edit().putString("color_menu_assistive", color).apply();
    }

    public static void setHighDefinition(Context context, boolean hd) {
        open(context).edit().putBoolean("hd_record", hd).apply();
    }

    /** Copies the assistive button size into size_right_height, which the right handle reads. */
    public static void applyButtonSize(Context context) {
        // Falls back to the current right height. With no assistive size stored, the value does
        // not change: an unset height reads 50, and 50 is written.
        int size = open(context).getInt("size_button_assitive", getRightHeightPercent(context));
        // prefs is non-null here, because open ran on the line above.
        prefs.edit().putInt("size_right_height", size).apply();
    }
}
