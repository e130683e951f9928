/*
 * Shows a non-cancelable confirmation dialog with a cancel and an OK button, in one of two layouts
 * chosen by mode: 0 gives the plain layout, and any other value adds a scaled illustration.
 * onCreate inflates the layout and registers this object as the click handler for both buttons, so
 * every button press arrives in onClick. onClick forwards the press to the matching
 * caller-supplied listener with the standard negative or positive button code, then dismisses. The
 * listeners and mode are fixed at construction and read on each callback.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calrinia.swip_to_turn_on_off.MenuActivity;
import com.calrinia.swip_to_turn_on_off.R;

import app.ads.PermissionDialogListener;

public final class ConfirmDialog extends AlertDialog implements View.OnClickListener {
    public final DialogInterface.OnClickListener okListener;
    public final DialogInterface.OnClickListener cancelListener;
    public final Context context;
    /**
     * 0 picks the plain layout and every other value picks the layout with the image; both paths
     * in onClick behave the same.
     */
    public final int mode;

    @Override
    public final void onClick(View onClick) {
        int i;
        int mode = this.mode;
        DialogInterface.OnClickListener okListener = this.okListener;
        DialogInterface.OnClickListener cancelListener = this.cancelListener;
        switch (mode) {
            case 0:
                // Presses reach the listener as -2 (DialogInterface.BUTTON_NEGATIVE) or -1
                // (BUTTON_POSITIVE); a null listener skips only the callback, and the dialog still
                // closes.
                if (onClick.getId() == R.id.dialog_cancel_button) {
                    if (cancelListener != null) {
                        cancelListener.onClick(this, -2);
                    }
                } else {
                    // A view other than the two buttons returns early and leaves the dialog open.
                    if (onClick.getId() != R.id.dialog_ok_button) {
                        return;
                    }
                    if (okListener != null) {
                        okListener.onClick(this, -1);
                    }
                }
                // Dismissal comes after the callback, so the listener runs while the dialog is
                // still showing.
                dismiss();
                return;
            default:
                if (onClick.getId() == R.id.dialog_cancel_button) {
                    if (cancelListener != null) {
                        i = -2;
                        cancelListener.onClick(this, i);
                    }
                } else {
                    if (onClick.getId() != R.id.dialog_ok_button) {
                        return;
                    }
                    if (okListener != null) {
                        i = -1;
                        okListener.onClick(this, i);
                    }
                }
                dismiss();
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int mode = this.mode;
        Context context = this.context;
        switch (mode) {
            case 0:
                super.onCreate(bundle);
                View dialogView = LayoutInflater.from(context).inflate(R.layout.custom_dialog, (ViewGroup) null);
                setContentView(dialogView);
                Button cancelButton = (Button) dialogView.findViewById(R.id.dialog_cancel_button);
                Button okButton = (Button) dialogView.findViewById(R.id.dialog_ok_button);
                cancelButton.setOnClickListener(this);
                okButton.setOnClickListener(this);
                // Back presses and outside touches cannot cancel it, so the two buttons are the
                // only way to close it.
                setCancelable(false);
                return;
            default:
                super.onCreate(bundle);
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                final View systemDialogView = layoutInflater.inflate(R.layout.custom_dialog_modify_system, (ViewGroup) null);
                setContentView(systemDialogView);
                Button systemCancelButton = (Button) systemDialogView.findViewById(R.id.dialog_cancel_button);
                Button systemOkButton = (Button) systemDialogView.findViewById(R.id.dialog_ok_button);
                final FrameLayout frameLayout = (FrameLayout) systemDialogView.findViewById(R.id.layoutImage);
                final ImageView imageView = new ImageView(context);
                // The image is 70% of the screen width wide, with a 600:480 aspect, so its height
                // is 0.8 of its width; for screenWidth 1080 the width is 756 and the height is 604
                // after truncation.
                final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (MenuActivity.screenWidth * 0.7d), (int) (MenuActivity.screenWidth * 0.7d * 480.0d / 600.0d));
                layoutParams.gravity = Gravity.CENTER;
                imageView.setLayoutParams(layoutParams);
                imageView.setBackgroundResource(R.drawable.sytemchange);
                frameLayout.addView(imageView);
                systemCancelButton.setOnClickListener(this);
                systemOkButton.setOnClickListener(this);
                setCancelable(false);
                return;
        }
    }

    /**
     * Both PermissionDialogListener arguments are stored as plain dialog click listeners, and the
     * cancel listener comes before the OK listener.
     */
    public ConfirmDialog(final Context context, final PermissionDialogListener cancelListener, final PermissionDialogListener okListener, final int mode) {
        super(context);
        this.mode = mode;
        this.context = context;
        this.cancelListener = cancelListener;
        this.okListener = okListener;
    }
}
