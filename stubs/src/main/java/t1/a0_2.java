// Stand-in for the preference manager: the default SharedPreferences, a pending editor (d) and the screen (g).
package t1;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceScreen;

public final class a0_2 {
    public final Context context;
    public SharedPreferences.Editor d;
    public boolean e;
    public PreferenceScreen g;

    public a0_2(Context context) {
        this.context = context;
    }

    public static SharedPreferences a(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
