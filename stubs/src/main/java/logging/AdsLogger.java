// Stand-in for the ad SDK's logger.
package logging;

import android.util.Log;

public final class AdsLogger {
    public static void logError(String message, Throwable th) {
        Log.e("Ads", message, th);
    }

    public static void logInfo(String message) {
        Log.i("Ads", message);
    }
}
