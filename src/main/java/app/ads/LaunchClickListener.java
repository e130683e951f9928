package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calrinia.swip_to_turn_on_off.MenuActivity;
import com.calrinia.swip_to_turn_on_off.SplashLaunchActivity;

public final class LaunchClickListener implements View.OnClickListener {
    public final int mode;
    public final SplashLaunchActivity activity;

    public LaunchClickListener(SplashLaunchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 opens MenuActivity. Any other mode opens the policy page with a VIEW intent,
        // which needs an app on the device that can handle http links.
        switch (mode) {
            case 0:
                activity.startActivity(new Intent(activity, MenuActivity.class));
                break;
            default:
                {
                    Uri uri = Uri.parse("http://203.0.113.10/policy/policy.html");
                    activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                    break;
                }
        }
    }
}
