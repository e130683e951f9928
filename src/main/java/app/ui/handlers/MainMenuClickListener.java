/*
 * Routes clicks on the main menu by action code. Code 0 opens the publisher's store page, 4 and 5
 * start the two floating button settings screens, and every other code opens this app's own store
 * listing.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calrinia.swip_to_turn_on_off.recordscreen.FloatingButtonActivity;
import com.calrinia.swip_to_turn_on_off.recordscreen.FloatingButtonActivity2;
import com.calrinia.swip_to_turn_on_off.recordscreen.MainMenuActivity;

/**
 * Reactions for simple click targets on {@link MainMenuActivity}.
 */
public final class MainMenuClickListener implements View.OnClickListener {

    public final MainMenuActivity activity;
    public final int action;

    public MainMenuClickListener(MainMenuActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Publisher"));
                // The intent is started only when some activity resolves it, which avoids an
                // ActivityNotFoundException on devices with no app that can view the address.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                }
                break;
            }
            case 4: {
                activity.startActivity(new Intent(activity, FloatingButtonActivity.class));
                break;
            }
            case 5: {
                activity.startActivity(new Intent(activity, FloatingButtonActivity2.class));
                break;
            }
            default: {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The listing address is built from the running package name, so it follows the
                // installed package without a fixed string.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                }
                break;
            }
        }
    }
}
