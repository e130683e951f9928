/*
 * Runs the main settings screen. It seeds four switches from the shared preferences, mirrors
 * whether the accessibility service is running in the show-button toggle, and wires each row and
 * button to a listener that is told by kind what to do. Screen recording goes through the system
 * capture consent: on approval, onActivityResult shows a countdown dialog and hands the consent
 * data to RecordCountdownTimer. Returning from the accessibility settings re-reads the service
 * state and enables or dims the rows to match.
 */
package com.calrinia.swip_to_turn_on_off.recordscreen;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.ads.AdsManager;
import app.dialog.TutorialDialog;
import app.ui.handlers.MainMenuClickListener;
import app.ui.handlers.RecordCountdownTimer;
import app.ui.handlers.SwipeToggleListener;

import base.AppContext;

import com.calrinia.swip_to_turn_on_off.PermissionChecks;
import com.calrinia.swip_to_turn_on_off.R;

import prefs.AppPrefs;

import toggle.ToggleView;

/**
 * Swipe home: the show-button toggle (on while the accessibility service runs), the left/right
 * swipe, vibrate and sound switches, the two side settings screens and a screen-recording start.
 */
public class MainMenuActivity extends AppContext {

    /** Request code of the screen-capture permission. */
    public static final int REQUEST_SCREEN_CAPTURE = 5001;

    public ToggleView showButtonSwitch;
    public LinearLayout leftLayout, rightLayout, vibrateLayout, soundLayout;
    public Switch leftSwitch, rightSwitch, vibrateSwitch, soundSwitch;
    public TutorialDialog helper;
    public Dialog countDownDialog;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public Handler uiHandler;
    public Runnable pendingRunnable;
    public long timestamp;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        uiHandler = new Handler(Looper.getMainLooper());
        // Run after the record countdown: step aside for what is to be recorded.
        pendingRunnable = new Runnable() {
            @Override
            public void run() {
                // Passing true lets the task move back even when this activity is not the task's
                // root.
                moveTaskToBack(true);
            }
        };

        showButtonSwitch = findViewById(R.id.toggle_show_button);
        leftLayout = findViewById(R.id.layout_left_swipe);
        rightLayout = findViewById(R.id.layout_right_swipe);
        vibrateLayout = findViewById(R.id.layout_vibrate);
        soundLayout = findViewById(R.id.layout_sound);
        leftSwitch = findViewById(R.id.switch_left_swipe);
        rightSwitch = findViewById(R.id.switch_right_swipe);
        vibrateSwitch = findViewById(R.id.switch_vibrate);
        soundSwitch = findViewById(R.id.switch_sound);

        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        // The swipe sides are stored as ints (1 means on), while vibrate and sound are booleans.
        // Both sides default to on; vibrate and sound default to off.
        leftSwitch.setChecked(AppPrefs.prefs.getInt("left_swipe", 1) == 1);
        rightSwitch.setChecked(AppPrefs.prefs.getInt("right_swipe", 1) == 1);
        vibrateSwitch.setChecked(AppPrefs.prefs.getBoolean("vibrate", false));
        soundSwitch.setChecked(AppPrefs.prefs.getBoolean("sound", false));

        // The toggle reflects the real service state rather than a stored value, which is why it
        // is checked again after returning from settings.
        boolean on = PermissionChecks.isServiceEnabled(this);
        showButtonSwitch.setOn(on);
        showButtonSwitch.listener = new AdsManager(1, this);
        if (!on) {
            // Before the listeners are attached, so dimming the rows keeps the stored choices.
            new AdsManager(1, this).setAdMenuEnabled(false);
        }
        // Kinds 0 to 3 go to the left, right, vibrate and sound switches, in that order.
        leftSwitch.setOnCheckedChangeListener(new SwipeToggleListener(this, 0));
        rightSwitch.setOnCheckedChangeListener(new SwipeToggleListener(this, 1));
        vibrateSwitch.setOnCheckedChangeListener(new SwipeToggleListener(this, 2));
        soundSwitch.setOnCheckedChangeListener(new SwipeToggleListener(this, 3));

        // Kinds 0 and 1 serve the developer page and rating buttons; kinds 4 and 5 serve the left
        // and right settings buttons.
        findViewById(R.id.btn_developer_page).setOnClickListener(new MainMenuClickListener(this, 0));
        findViewById(R.id.btn_rate_app).setOnClickListener(new MainMenuClickListener(this, 1));
        findViewById(R.id.btn_left_settings).setOnClickListener(new MainMenuClickListener(this, 4));
        findViewById(R.id.btn_right_settings).setOnClickListener(new MainMenuClickListener(this, 5));
        findViewById(R.id.btn_start_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The system shows its own consent prompt, and the answer returns to
                // onActivityResult under REQUEST_SCREEN_CAPTURE.
                MediaProjectionManager manager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
                startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_SCREEN_CAPTURE);
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12345612) {
            // Back from the accessibility settings: toggle and rows follow the service state.
            boolean on = PermissionChecks.isServiceEnabled(this);
            showButtonSwitch.setOn(on);
            new AdsManager(1, this).setAdMenuEnabled(on);
        } else if (requestCode == REQUEST_SCREEN_CAPTURE && resultCode == RESULT_OK) {
            // Reached only when the user approved the capture; a refusal shows nothing.
            countDownDialog = new Dialog(this);
            countDownDialog.setContentView(R.layout.dialog_countdown);
            TextView label = countDownDialog.findViewById(R.id.txt_countdown);
            countDownDialog.show();
            // Runs a 3000 ms countdown on the label and carries the consent Intent and result
            // code, which a capture session needs together.
            new RecordCountdownTimer(this, 3000, label, data, resultCode).start();
        }
    }
}
