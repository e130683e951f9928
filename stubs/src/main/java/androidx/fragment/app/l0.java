// Stand-in for the fragment manager: bound to the activity whose views the fragments go into.
package androidx.fragment.app;

import android.app.Activity;

public final class l0 {
    public final Activity activity;

    public l0(Activity activity) {
        this.activity = activity;
    }
}
