package com.calrinia.swip_to_turn_on_off;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

/** Static checks: is the accessibility service on, may the app read storage. */
public final class PermissionChecks {

    /** True when this app's ServiceTurnOnOff is among the enabled accessibility services. */
    public static boolean isServiceEnabled(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabled == null) {
            return false;
        }
        ComponentName service = new ComponentName(context, ServiceTurnOnOff.class);
        // Entries are flattened names, either "pkg/.Cls" or "pkg/pkg.Cls".
        for (String entry : enabled.split(":")) {
            if (service.equals(ComponentName.unflattenFromString(entry))) {
                return true;
            }
        }
        return false;
    }

    /** True when reading external storage is granted. */
    public static boolean canReadStorage(Context context) {
        return context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
