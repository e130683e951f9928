// Stand-in for the AppCompat activity base: an Activity whose fragment controller (y) holds the host (k) and its fragment manager.
package e;

import android.app.Activity;

import androidx.fragment.app.u_2;

public class n_2 extends Activity {

    public final FragmentController y = new FragmentController(this);

    public static final class FragmentController {
        public final u_2 k;

        public FragmentController(Activity activity) {
            this.k = new u_2(activity);
        }
    }
}
