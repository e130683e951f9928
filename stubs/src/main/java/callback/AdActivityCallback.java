// Stand-in for the ad SDK's wrapper of the activity an ad is shown over.
package callback;

import android.app.Activity;

public final class AdActivityCallback {
    public final Activity activity;

    public AdActivityCallback(Activity activity) {
        this.activity = activity;
    }
}
