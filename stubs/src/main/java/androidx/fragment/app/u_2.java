// Stand-in for the fragment host callbacks: holds the fragment manager (H) of its activity.
package androidx.fragment.app;

import android.app.Activity;

public final class u_2 {
    public final l0 H;

    public u_2(Activity activity) {
        this.H = new l0(activity);
    }
}
