package com.bumptech.glide;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.Settings;

import com.calrinia.swip_to_turn_on_off.ServiceTurnOnOff;

import db.Database;
import db.SqlQuery;

/** Static helpers: service and permission checks, and a query on the app database. */
public final class e_2 {

    /** True when this app's ServiceTurnOnOff is among the enabled accessibility services. */
    public static boolean f(Context context) {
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
    public static boolean h(Context context) {
        return context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static Cursor y(Database database, SqlQuery query) {
        return database.query(query);
    }
}
