/*
 * Shows a non-cancelable dialog that explains the accessibility-service requirement and plays a
 * bundled help video. onCreate inflates the layout, sets the message text, builds a VideoView
 * inside the image container and wires both buttons to this object. onClick routes a button press
 * to the caller's cancel or OK listener and then dismisses.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.calrinia.swip_to_turn_on_off.R;

import base.AppContext;

import com.calrinia.swip_to_turn_on_off.MenuActivity;

public final class TutorialDialog extends AlertDialog implements View.OnClickListener {
    /**
     * A new VideoView is created on every onCreate, and the field stays null until then.
     */
    public VideoView videoView;
    public final Context context;
    public final DialogInterface.OnClickListener cancelListener;
    public final DialogInterface.OnClickListener okListener;

    public TutorialDialog(final AppContext context, final DialogInterface.OnClickListener cancelListener, final DialogInterface.OnClickListener okListener) {
        super(context);
        this.context = context;
        this.cancelListener = cancelListener;
        this.okListener = okListener;
    }

    @Override
    public final void onClick(final View onClick) {
        // Cancel passes -2 and OK passes -1 to its listener; other views return without
        // dismissing, and a null listener skips only the callback.
        if (onClick.getId() == R.id.dialog_cancel_button) {
            if (this.cancelListener != null) {
                this.cancelListener.onClick(this, -2);
            }
        } else {
            if (onClick.getId() != R.id.dialog_ok_button) {
                return;
            }
            if (this.okListener != null) {
                this.okListener.onClick(this, -1);
            }
        }
        this.dismiss();
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Context context = this.context;
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.custom_dialog_service_system, (ViewGroup) null);
        this.setContentView(dialogView);
        final Button cancelButton = (Button) dialogView.findViewById(R.id.dialog_cancel_button);
        final Button okButton = (Button) dialogView.findViewById(R.id.dialog_ok_button);
        final FrameLayout frameLayout = (FrameLayout) dialogView.findViewById(R.id.layoutImage);
        ((TextView) dialogView.findViewById(R.id.dialog_message)).setText((CharSequence) "This app needs to be activated in accessibility service to do action by swiping LEFT, RIGHT edge.\n\n1- This application do not collect or share any user data.\n\n2- This application do not store any sort of user data.");
        this.videoView = new VideoView(context);
        final int screenWidth = MenuActivity.screenWidth;
        // The video box is a square half the screen width on each side; for screenWidth 1080 it is
        // 540 by 540.
        final int size = (int) (screenWidth * 0.5);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
        layoutParams.gravity = Gravity.CENTER;
        this.videoView.setLayoutParams((android.view.ViewGroup.LayoutParams) layoutParams);
        frameLayout.addView((View) this.videoView);
        // The android.resource URI names this package and the raw resource id, so the video is
        // read from the app's own resources.
        this.videoView.setVideoURI(Uri.parse("android.resource://" + this.context.getPackageName() + "/" + R.raw.help_video_for_all));
        this.videoView.setOnPreparedListener(new VideoPreparedListener());
        // VideoView records the start request and begins playback once the media is prepared.
        this.videoView.start();
        cancelButton.setOnClickListener((View.OnClickListener) this);
        okButton.setOnClickListener((View.OnClickListener) this);
        // Back presses cannot cancel the dialog, so it closes only through its buttons.
        this.setCancelable(false);
    }
}
