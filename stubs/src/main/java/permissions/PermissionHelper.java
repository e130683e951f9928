// Stand-in for the permission helper library: asks the activity for the permissions.
package permissions;

import android.app.Activity;

public final class PermissionHelper {
    public static void request(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
