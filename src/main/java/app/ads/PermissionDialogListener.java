/*
 * Handles dialog buttons for MenuActivity, with actionId choosing the effect and the button index
 * not consulted. Ids 0 and 1 stop the tutorial dialog's video and dismiss it, then either uncheck
 * enableSwitch or open accessibility settings. Id 3 requests storage read permission, any id above
 * 4 opens the write-settings page for this package, and 2 and 4 do nothing.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.calrinia.swip_to_turn_on_off.MenuActivity;

import permissions.PermissionHelper;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final MenuActivity activity;
    public final int actionId;

    public PermissionDialogListener(MenuActivity menuActivity, int i) {
        this.actionId = i;
        this.activity = menuActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.actionId) {
            case 0:
                // The video is stopped and suspended before dismiss, so playback does not outlive
                // the dialog.
                this.activity.loadingDialog.videoView.stopPlayback();
                this.activity.loadingDialog.videoView.suspend();
                this.activity.loadingDialog.dismiss();
                // Undoes the check that opened the tutorial; if SwitchCheckedListener is
                // registered on the switch, it runs again with false and saves the disabled state.
                this.activity.enableSwitch.setChecked(false);
                return;
            case 1:
                this.activity.loadingDialog.videoView.stopPlayback();
                this.activity.loadingDialog.videoView.suspend();
                this.activity.loadingDialog.dismiss();
                this.activity.startActivityForResult(new Intent("android.settings.ACCESSIBILITY_SETTINGS"), 12345612);
                return;
            case 2:
                return;
            case 3:
                PermissionHelper.request(this.activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 12343233);
                return;
            case 4:
                return;
            default:
                MenuActivity mainActivity2 = this.activity;
                Intent intent2 = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                intent2.setData(Uri.parse("package:" + this.activity.getPackageName()));
                mainActivity2.startActivityForResult(intent2, 123432433);
                return;
        }
    }
}
