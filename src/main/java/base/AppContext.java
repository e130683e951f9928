package base;

import android.app.Activity;

/** Activity base of the app's screens. */
public abstract class AppContext extends Activity {
}
