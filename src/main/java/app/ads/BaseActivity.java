/*
 * An abstract Activity base that adds only an empty public constructor.
 */
package app.ads;

import android.app.Activity;

public abstract class BaseActivity extends Activity {

    public BaseActivity() {
    }
}
