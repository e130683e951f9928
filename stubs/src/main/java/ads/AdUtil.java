// Stand-in for the ad SDK's link opener: open views the link formatted from format and text.
package ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class AdUtil {
    public static AdHandler handler;

    public static void open(Context context, String format, String text) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(format, text)));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
