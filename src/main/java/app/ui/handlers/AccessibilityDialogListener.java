/*
 * Handles both buttons of the accessibility prompt on the main menu. Mode 0 closes the prompt and
 * turns the show-button switch off. Any other mode closes it and opens the system accessibility
 * settings.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.calrinia.swip_to_turn_on_off.recordscreen.MainMenuActivity;

/**
 * Button listener for the accessibility dialog of {@link MainMenuActivity}.
 */
public final class AccessibilityDialogListener implements DialogInterface.OnClickListener {

    public final MainMenuActivity activity;
    public final int mode;

    public AccessibilityDialogListener(MainMenuActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Playback is stopped and suspended before dismissing, so the VideoView releases its
        // player resources before the prompt goes away.
        if (mode == 0) {
            activity.helper.videoView.stopPlayback();
            activity.helper.videoView.suspend();
            activity.helper.dismiss();
            activity.showButtonSwitch.setOn(false);
            return;
        }
        activity.helper.videoView.stopPlayback();
        activity.helper.videoView.suspend();
        activity.helper.dismiss();
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // The result comes back through the activity's onActivityResult under this request code.
        activity.startActivityForResult(intent, 12345612);
    }
}
