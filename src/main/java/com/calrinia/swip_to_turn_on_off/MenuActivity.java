/*
 * Builds the main settings screen and keeps its switches and rows in step with the accessibility
 * service and stored flags. onCreate reads the shared "screen_record" preferences and
 * PermissionChecks.isServiceEnabled, sets both switches, then attaches MenuClickListener,
 * SwitchCheckedListener and PressScaleListener instances, each given an index. onResume consumes
 * one-shot flags written elsewhere to open the write-settings or accessibility dialog, and sets
 * permissionStep for the next permission result. onActivityResult and onRequestPermissionsResult
 * re-check the service and Settings.System.canWrite after the user comes back, store the enabled
 * state and chain the next dialog. The static AppPrefs.prefs field is filled lazily before each
 * read, so any path can run first.
 */
package com.calrinia.swip_to_turn_on_off;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.ads.AdLoadCallback;
import app.ads.AdsManager;
import com.calrinia.swip_to_turn_on_off.recordscreen.ColorMenuAssitiveActivity;
import app.ads.MenuClickListener;
import app.ads.PermissionDialogListener;
import app.ads.PlaceholderCallback;
import app.ads.SwitchCheckedListener;

import app.dialog.ConfirmDialog;
import app.dialog.PressScaleListener;
import app.dialog.TutorialDialog;

import mobileads.MobileAdsInitializer;


import base.AppContext;

import interstitial.InterstitialAdLoader;

import prefs.AppPrefs;

import v4.LoadRequest;

public class MenuActivity extends AppContext {
    /**
     * Starts at 1. onResume sets it to 2 only when the wallpaper flag was pending.
     * onRequestPermissionsResult runs the update_wallpaper toggle and the
     * ColorMenuAssitiveActivity launch only while it is 1, and resets it to 1 at the end unless it
     * returns early.
     */
    public int permissionStep = 1;

    public Switch vibrationSwitch;
    public Switch enableSwitch;
    public CardView openCard;
    public RelativeLayout backgroundLayout;
    public RelativeLayout customControlLayout;


    public LinearLayout positionLayout, colorLayout, vibrationLayout;

    public TutorialDialog loadingDialog;

    /**
     * Static, so it is shared by every instance and holds the display width in pixels from the
     * most recent onCreate.
     */
    public static int screenWidth;
    public InterstitialAdLoader interstitialAd;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(Color.parseColor("#282828"));
        getWindow().setNavigationBarColor(Color.parseColor("#282828"));
        View decor = getWindow().getDecorView();
        // setSystemUiVisibility replaces the whole flag set, so after this only the light
        // navigation bar flag is active. That flag gives dark icons on the bar.
        decor.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        setContentView(R.layout.activity_main);
        PlaceholderCallback callback1 = new PlaceholderCallback(0);
        // Ads SDK setup runs before the views are looked up. Its completion goes to
        // PlaceholderCallback(0).
        MobileAdsInitializer.getInstance().initialize(this, callback1);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager)
                getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        // Pixel width of the default display, for example 1080 on a 1080x2340 panel.
        screenWidth = metrics.widthPixels;

        AppPrefs prefManager = new AppPrefs(this);
        openCard = (CardView) findViewById(R.id.btn_open);

        colorLayout = (LinearLayout) findViewById(R.id.btn_color);
        colorLayout.setOnClickListener(new MenuClickListener(this, 6));
        if (AppPrefs.prefs == null) {
            // Every component opens the same "screen_record" store, so a value written here is
            // seen by the service and by the other activities.
            AppPrefs.prefs = getSharedPreferences("screen_record", MODE_PRIVATE);
        }

        // Defaults to true, so on a fresh install the switch state depends only on the service.
        boolean isEnable = AppPrefs.prefs.getBoolean("show_top", true);
        openCard.setBackgroundResource(R.drawable.home_button);
        TextView descText = (TextView) findViewById(R.id.txt_enable_open);
        descText.setTextColor(Color.parseColor("#ffffff"));
        enableSwitch = (Switch) findViewById(R.id.switch_enable_contrl);
        openCard.setOnClickListener(new MenuClickListener(this,7));



        // The live service state is read once here and used both for the switch and for the row
        // states further down.
        boolean accessibilityEnabled = PermissionChecks.isServiceEnabled(this);
        // Checked only when the stored flag and the service check are both true.
        enableSwitch.setChecked(isEnable && accessibilityEnabled);
        openCard.setBackgroundResource(R.drawable.home_button);
        TextView descText1 = (TextView) findViewById(R.id.txt_enable_open);
        descText1.setTextColor(Color.parseColor("#ffffff"));
        // The listener is attached after setChecked, so setting the initial state does not fire
        // it.
        enableSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this,1));


        positionLayout = (LinearLayout) findViewById(R.id.btn_position);
        positionLayout.setOnClickListener(new MenuClickListener(this,0));

        backgroundLayout = (RelativeLayout) findViewById(R.id.set_background);
        backgroundLayout.setOnClickListener(new MenuClickListener(this,1));



        customControlLayout = (RelativeLayout) findViewById(R.id.custom_control);


        vibrationLayout = (LinearLayout) findViewById(R.id.layout_vibration);
        vibrationSwitch = (Switch) findViewById(R.id.btn_vibration);
        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = getSharedPreferences("screen_record", MODE_PRIVATE);
        }
        // A missing key reads as false, so vibration starts off on a fresh install.
        boolean isVibrate = AppPrefs.prefs.getBoolean("vibrate", false);
        vibrationSwitch.setChecked(isVibrate);
        // Attached after the initial setChecked for the same reason as the enable switch.
        vibrationSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this,0));

        LinearLayout rateLayout = (LinearLayout) findViewById(R.id.bt_rate);
        rateLayout.setOnTouchListener(new PressScaleListener(0));
        rateLayout.setOnClickListener(new MenuClickListener(this,2));
        LinearLayout bt_more_app = (LinearLayout) findViewById(R.id.bt_more_app);
        bt_more_app.setOnTouchListener(new PressScaleListener(0));
        bt_more_app.setOnClickListener(new MenuClickListener(this,3));



        // Needs every row field and vibrationSwitch assigned first, or it throws a
        // NullPointerException. That is why it comes after all the lookups above.
        setMenuEnabled(accessibilityEnabled);

        // This local shadows the field, but findViewById with the same id returns the same view,
        // so both names refer to one row.
        RelativeLayout customControlLayout = (RelativeLayout) findViewById(R.id.custom_control);
        customControlLayout.setOnTouchListener(new PressScaleListener(0));
        customControlLayout.setOnClickListener(new MenuClickListener(this,4));

        LinearLayout btn_record = (LinearLayout) findViewById(R.id.btn_record);
        btn_record.setOnTouchListener(new PressScaleListener(0));
        btn_record.setOnClickListener(new MenuClickListener(this,5));




        AdsManager adsManager = new AdsManager();

        // The load result is delivered to AdLoadCallback(this, 0), not returned here.
        InterstitialAdLoader.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new LoadRequest(adsManager), new AdLoadCallback(this, 0));

        // The rows follow the service, as in the earlier call. The color row still follows the
        // theme index.
        setMenuEnabled(accessibilityEnabled);
        LinearLayout theme = (LinearLayout) findViewById(R.id.btn_theme);
        // The theme row gets only the press-scale touch effect here. No click listener is set on
        // it in this method.
        theme.setOnTouchListener(new PressScaleListener(0));
    }


    @Override
    public final void onResume() {
        super.onResume();


        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = getSharedPreferences("screen_record", MODE_PRIVATE);
        }
        // Read, cleared with apply, then acted on, so each time the flag is set the dialog opens
        // once.
        boolean isOpenSetting = AppPrefs.prefs.getBoolean("flag_change_system_permission", false);
        if (isOpenSetting) {
            if (AppPrefs.prefs == null) {
                AppPrefs.prefs = getSharedPreferences("screen_record", MODE_PRIVATE);
            }
            SharedPreferences.Editor editor2 = AppPrefs.prefs.edit();
            editor2.putBoolean("flag_change_system_permission", false);
            editor2.apply();
            showWriteSettingsDialog();
        }


        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = getSharedPreferences("screen_record", MODE_PRIVATE);
        }
        // Same one-shot pattern. It also sets permissionStep to 2, so the next permission result
        // skips the wallpaper toggle and the activity launch.
        boolean isOpenWallpaper = AppPrefs.prefs.getBoolean("flag_change_wallaper_song_permission", false);
        if (isOpenWallpaper) {
            if (AppPrefs.prefs == null) {
                AppPrefs.prefs = getSharedPreferences("screen_record", MODE_PRIVATE);
            }
            SharedPreferences.Editor editor2 = AppPrefs.prefs.edit();
            editor2.putBoolean("flag_change_wallaper_song_permission", false);
            editor2.apply();
            permissionStep = 2;
            showAccessibilityDialog();
        } else {
            permissionStep = 1;
        }


        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = getSharedPreferences("screen_record", MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = AppPrefs.prefs.edit();

        // onResume runs after onCreate, so this decides the color row's state on every resume
        // whatever the service state is. A missing theme index reads as 0 and keeps the row
        // active.
        if (AppPrefs.prefs.getInt("index_theme_screen_record", 0) == 0) {
            colorLayout.setEnabled(true);
            colorLayout.setClickable(true);
            colorLayout.setAlpha(1.0f);
        }
        else {
            colorLayout.setEnabled(false);
            colorLayout.setClickable(false);
            colorLayout.setAlpha(0.5f);
        }
    }
    /**
     * For z true, the five rows and the vibration switch are enabled at alpha 1. For z false, they
     * are disabled at alpha 0.5. The color row is then decided again from the theme index, so its
     * final state does not depend on z. For example, z false with theme index 0 still leaves it
     * enabled at alpha 1.
     */
    public final void setMenuEnabled(boolean z) {

        if (z) {
            colorLayout.setEnabled(true);
            colorLayout.setAlpha(1.0f);

            positionLayout.setEnabled(true);
            positionLayout.setAlpha(1.0f);

            backgroundLayout.setEnabled(true);
            backgroundLayout.setAlpha(1.0f);

            vibrationLayout.setEnabled(true);
            vibrationLayout.setAlpha(1.0f);


            customControlLayout.setEnabled(true);
            customControlLayout.setAlpha(1.0f);
            vibrationSwitch.setEnabled(true);


        }
        else {
            positionLayout.setEnabled(false);
            positionLayout.setAlpha(0.5f);
            colorLayout.setEnabled(false);
            colorLayout.setAlpha(0.5f);


            backgroundLayout.setEnabled(false);
            backgroundLayout.setAlpha(0.5f);

            vibrationLayout.setEnabled(false);
            vibrationLayout.setAlpha(0.5f);


            customControlLayout.setEnabled(false);
            customControlLayout.setAlpha(0.5f);
            vibrationSwitch.setEnabled(false);

        }
        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = getSharedPreferences("screen_record", MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = AppPrefs.prefs.edit();

        // Runs after the branch above and overrides what it did to colorLayout. It also sets
        // clickable, which the branch does not touch.
        if (AppPrefs.prefs.getInt("index_theme_screen_record", 0) == 0) {
            colorLayout.setEnabled(true);
            colorLayout.setClickable(true);
            colorLayout.setAlpha(1.0f);
        }
        else {
            colorLayout.setEnabled(false);
            colorLayout.setClickable(false);
            colorLayout.setAlpha(0.5f);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Flips the stored update_wallpaper flag on each result with this code: false becomes true
        // and true becomes false. A missing key counts as false, so the first result stores true.
        if (requestCode == 12343233) {
            if (AppPrefs.prefs == null) {
                AppPrefs.prefs = getSharedPreferences("screen_record", MODE_PRIVATE);
            }
            boolean isConfig = AppPrefs.prefs.getBoolean("update_wallpaper", false);
            isConfig = !isConfig;
            if (AppPrefs.prefs == null) {
                AppPrefs.prefs = getSharedPreferences("screen_record", MODE_PRIVATE);
            }
            SharedPreferences.Editor editor = AppPrefs.prefs.edit();
            editor.putBoolean("update_wallpaper", isConfig);
            editor.apply();

        }

        if (requestCode == 123432433) {
            Settings.System.canWrite(this);
        }

        // Re-checks the service instead of trusting resultCode. Only a true result stores the enabled
        // state and opens a follow-up dialog.
        if (requestCode == 12345612) {
            if (!PermissionChecks.isServiceEnabled(this)) {
                enableSwitch.setChecked(false);
                setMenuEnabled(false);
                openCard.setBackgroundResource(R.drawable.home_button);
                TextView descText = (TextView) findViewById(R.id.txt_enable_open);
                descText.setTextColor(Color.parseColor("#ffffff"));
            }
            else {
                openCard.setBackgroundResource(R.drawable.home_button);
                TextView descText = (TextView) findViewById(R.id.txt_enable_open);
                descText.setTextColor(Color.parseColor("#ffffff"));
                // The switch is set to true before AppPrefs.setEnabled and setMenuEnabled. Its
                // SwitchCheckedListener is attached, so it fires with the new state.
                enableSwitch.setChecked(true);
                AppPrefs.setEnabled(this, true);
                Toast.makeText(this, "Accessibility Permission was granted", Toast.LENGTH_LONG).show();
                setMenuEnabled(true);
                // With storage access, the write-settings dialog opens only while that permission is
                // missing. Otherwise the accessibility dialog opens.
                if (PermissionChecks.canReadStorage(this)) {
                    if (!Settings.System.canWrite(this)) {
                        showWriteSettingsDialog();
                    }
                }
                else {
                    showAccessibilityDialog();
                }

            }
        }

        if (requestCode == 13) {
            PermissionChecks.canReadStorage(this);
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // an interrupted request delivers empty results
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Reached only with a non-empty, granted first result.
        if (requestCode == 12343233) {
            // Step 1 toggles update_wallpaper. If the app cannot write system settings, it shows
            // that dialog and returns. Otherwise it starts ColorMenuAssitiveActivity and falls
            // through, and since canWrite already held it ends by resetting permissionStep.
            if (permissionStep == 1) {
                if (AppPrefs.prefs == null) {
                    AppPrefs.prefs = getSharedPreferences("screen_record", MODE_PRIVATE);
                }
                boolean isConfig = AppPrefs.prefs.getBoolean("update_wallpaper", false);
                isConfig = !isConfig;
                if (AppPrefs.prefs == null) {
                    AppPrefs.prefs = getSharedPreferences("screen_record", MODE_PRIVATE);
                }
                SharedPreferences.Editor editor = AppPrefs.prefs.edit();
                editor.putBoolean("update_wallpaper", isConfig);
                editor.apply();
                if (!Settings.System.canWrite(this)) {

                    showWriteSettingsDialog();
                    return;
                }
                startActivity(new Intent(this, ColorMenuAssitiveActivity.class));
            }
            // The rows are re-enabled only when the service is on. They are never disabled here.
            if (PermissionChecks.isServiceEnabled(this)) {
                setMenuEnabled(true);
            }
            // In step 2 the write-settings dialog opens while that permission is missing, and the
            // early return leaves permissionStep at 2 until the next onResume sets it again.
            if (!Settings.System.canWrite(this)) {
                showWriteSettingsDialog();
                return;
            }
        }
        // Also reached for any other request code and for step 2 once writing is allowed.
        permissionStep = 1;
    }
    /**
     * Opens ConfirmDialog mode 1, with PermissionDialogListener index 4 for OK and 5 for cancel.
     * Each call builds a new dialog, so two calls show two dialogs.
     */
    public final void showWriteSettingsDialog() {
        Drawable drawable1 = getResources().getDrawable(R.drawable.bg_defalut);
        PermissionDialogListener okBtnClickListener = new PermissionDialogListener(this,4);
        PermissionDialogListener cancelBtnClickListener = new PermissionDialogListener(this,5);
        ConfirmDialog confirmDialog = new ConfirmDialog(this,okBtnClickListener,cancelBtnClickListener,1);
        confirmDialog.show();

    }

    /**
     * Opens ConfirmDialog mode 0, with listener indices 2 and 3. It is called from onResume and
     * from the accessibility result, depending on the storage check.
     */
    public final void showAccessibilityDialog() {
        Drawable drawable1 = getResources().getDrawable(R.drawable.bg_defalut);
        PermissionDialogListener okBtnClickListener = new PermissionDialogListener(this,2);
        PermissionDialogListener cancelBtnClickListener = new PermissionDialogListener(this,3);
        ConfirmDialog confirmDialog = new ConfirmDialog(this,okBtnClickListener,cancelBtnClickListener,0);
        confirmDialog.show();

    }

}
