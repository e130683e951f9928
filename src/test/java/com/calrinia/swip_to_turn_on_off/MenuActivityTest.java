/*
 * The tests bring up the splash screen from the launcher intent and follow its Start button into
 * MenuActivity, much as a user would. They then check the switches, rows, confirm dialogs,
 * permission results, ads and touch feedback. Helpers set the enabled accessibility services, the
 * write-settings app op and the "screen_record" preferences before or between steps. The latest
 * dialog, the queued activity starts and those preferences are what each test asserts on. A
 * ConfirmDialog's mode tells the storage prompt (0) apart from the write-settings prompt (1).
 */
package com.calrinia.swip_to_turn_on_off;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import app.dialog.ConfirmDialog;
import com.calrinia.swip_to_turn_on_off.recordscreen.ColorMenuAssitiveActivity;
import com.calrinia.swip_to_turn_on_off.recordscreen.MainMenuActivity;
import interstitial.InterstitialAdLoader;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.ShadowVideoView;
import prefs.AppPrefs;

/** Splash and MenuActivity, started from the launcher as Android does. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can pause and resume the same menu after menu() has built it.
     */
    private ActivityController<MenuActivity> c;
    private MenuActivity m;

    @Before
    public void reset() {
        // AppPrefs.prefs is static. Clearing it before each test makes the menu reload
        // preferences, including any a test wrote beforehand.
        AppPrefs.prefs = null;
    }

    private SplashLaunchActivity splash() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashLaunchActivity.class, launch).setup().get();
    }

    /** Splash "Start" opens the menu with the intent it started. */
    private void menu() {
        SplashLaunchActivity s = splash();
        s.findViewById(R.id.start).performClick();
        // The menu is built from the exact intent the splash started.
        c = Robolectric.buildActivity(MenuActivity.class, shadowOf(s).getNextStartedActivity()).setup();
        m = c.get();
    }

    private void service(boolean on) {
        // An empty string means no accessibility service is enabled.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                on ? new ComponentName(app, ServiceTurnOnOff.class).flattenToString() : "");
    }

    private void canWrite(boolean on) {
        // Allowed or errored mode for the write-settings op decides whether the app counts as able
        // to change system settings.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(),
                app.getPackageName(), on ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Mode of the latest ConfirmDialog: 0 storage, 1 write settings. */
    private static int confirm() {
        // Fails unless the latest dialog is still showing, so a closed dialog cannot pass for a
        // new prompt.
        assertTrue(dialog().isShowing());
        return ((ConfirmDialog) dialog()).mode;
    }

    private static void press(int button) {
        dialog().findViewById(button).performClick();
    }

    /**
     * Each call removes one queued start. Some tests call it only to clear a start before a later
     * check.
     */
    private Intent next() {
        return shadowOf(m).getNextStartedActivity();
    }

    private static void opens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private boolean stored(String key) {
        // A missing key reads as false.
        return app.getSharedPreferences("screen_record", 0).getBoolean(key, false);
    }

    private void rows(boolean on) {
        // Each gated row is either enabled at full alpha or disabled at half alpha, and the
        // vibration switch follows the same state.
        for (int id : new int[] {R.id.btn_position, R.id.set_background, R.id.layout_vibration, R.id.custom_control}) {
            assertEquals(on, m.findViewById(id).isEnabled());
            assertEquals(on ? 1f : .5f, m.findViewById(id).getAlpha(), 0);
        }
        assertEquals(on, m.vibrationSwitch.isEnabled());
    }

    private void grant(int code, int... results) {
        // Results use the platform codes: 0 means granted and -1 means denied. An empty array
        // means no answer.
        m.onRequestPermissionsResult(code, new String[] {READ_EXTERNAL_STORAGE}, results);
    }

    @Test
    public void splashStartsMenuAndPolicy() {
        SplashLaunchActivity s = splash();
        // The splash opens with its start layout visible and the loading layout invisible.
        assertEquals(View.VISIBLE, s.startLayout.getVisibility());
        assertEquals(View.INVISIBLE, s.loadingLayout.getVisibility());
        s.findViewById(R.id.start).performClick();
        opens(MenuActivity.class, shadowOf(s).getNextStartedActivity());
        s.findViewById(R.id.privacy).performClick();
        Intent policy = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // The privacy button opens a VIEW intent pointing at the hosted policy page.
        assertTrue(policy.getDataString().endsWith("/policy/policy.html"));
    }

    @Test
    public void enableWithoutServiceShowsTutorial() {
        menu();
        // With no service enabled, turning the switch on shows the tutorial dialog instead of
        // enabling anything.
        m.enableSwitch.setChecked(true);
        assertSame(m.loadingDialog, dialog());
        assertTrue(dialog().isShowing());
        assertTrue(((TextView) dialog().findViewById(R.id.dialog_message)).getText().toString().contains("accessibility service"));
        VideoView video = (VideoView) ((FrameLayout) dialog().findViewById(R.id.layoutImage)).getChildAt(0);
        ShadowVideoView player = shadowOf(video);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertTrue(player.getVideoURIString().endsWith(app.getPackageName() + "/" + R.raw.help_video_for_all));
        // The video is sized to half the screen width. The next check guards against that width
        // being computed as 0.
        assertEquals(MenuActivity.screenWidth / 2, video.getLayoutParams().width);
        assertTrue(video.getLayoutParams().width > 0);
        // Cancel stops and suspends the video, closes the dialog and turns the switch back off.
        press(R.id.dialog_cancel_button);
        assertEquals(ShadowVideoView.STOP, player.getPrevVideoState());
        assertEquals(ShadowVideoView.SUSPEND, player.getCurrentVideoState());
        assertFalse(dialog().isShowing());
        assertFalse(m.enableSwitch.isChecked());

        m.enableSwitch.setChecked(true);
        // OK opens accessibility settings for a result, with request code 12345612.
        press(R.id.dialog_ok_button);
        assertFalse(dialog().isShowing());
        IntentForResult asked = shadowOf(m).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, asked.intent.getAction());
        assertEquals(12345612, asked.requestCode);
    }

    @Test
    public void enableWithServiceStoresAndDims() {
        service(true);
        // Theme index 1 is stored before the menu starts so the colour row starts out dimmed.
        app.getSharedPreferences("screen_record", 0).edit().putInt("index_theme_screen_record", 1).commit();
        menu();
        // Turning the switch off clears show_top and disables the rows.
        m.enableSwitch.setChecked(false);
        assertFalse(stored("show_top"));
        rows(false);
        m.enableSwitch.setChecked(true);
        assertTrue(stored("show_top"));
        rows(true);
        // Index 1 keeps the colour row dimmed and disabled even while the switch is on.
        assertEquals(.5f, m.colorLayout.getAlpha(), 0);
        assertFalse(m.colorLayout.isEnabled());
        AppPrefs.prefs.edit().putInt("index_theme_screen_record", 0).commit();
        // After index 0 is stored, the next toggle re-enables the colour row, because the index is
        // read from prefs at toggle time.
        m.enableSwitch.setChecked(false);
        assertEquals(1f, m.colorLayout.getAlpha(), 0);
        assertTrue(m.colorLayout.isEnabled());
    }

    @Test
    public void backFromAccessibilitySettings() {
        menu();
        m.enableSwitch.setChecked(true);
        press(R.id.dialog_ok_button);
        Intent asked = shadowOf(m).getNextStartedActivityForResult().intent;
        // Coming back while the service is still off leaves the switch and the rows off.
        shadowOf(m).receiveResult(asked, Activity.RESULT_OK, null);
        assertFalse(m.enableSwitch.isChecked());
        rows(false);

        service(true);
        // Coming back with the service on checks the switch, stores show_top, shows a toast and
        // enables the rows. Storage is not yet granted, so the storage prompt follows.
        shadowOf(m).receiveResult(asked, Activity.RESULT_OK, null);
        assertTrue(m.enableSwitch.isChecked());
        assertTrue(stored("show_top"));
        assertEquals("Accessibility Permission was granted", ShadowToast.getTextOfLatestToast());
        rows(true);
        assertEquals(0, confirm());

        // With storage granted but write settings refused, the same return raises the
        // write-settings prompt instead.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        canWrite(false);
        shadowOf(m).receiveResult(asked, Activity.RESULT_OK, null);
        assertEquals(1, confirm());
    }

    /** A swipe from the left handle past the arming point. */
    private static void swipe(View handle) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // The finger goes down at x 0 and then moves and lifts at x 300, all at y 300.
            handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 0 : 300, 300, 0));
        }
    }

    @Test
    public void vibrationSwitchReachesTheSwipesAndTheSwipeHome() {
        service(true);
        menu();
        // The click turns vibration on before the service exists, so the service must read the
        // setting on its own.
        m.vibrationSwitch.performClick();
        ServiceTurnOnOff s = Robolectric.setupService(ServiceTurnOnOff.class);
        s.onServiceConnected();
        ShadowVibrator vibrator = shadowOf(s.getSystemService(Vibrator.class));
        swipe(s.leftSideCard);
        assertTrue(vibrator.isVibrating());
        // After a second of idle time the vibration has ended, so it lasts less than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(vibrator.isVibrating());
        // MainMenuActivity shows the same setting.
        assertTrue(Robolectric.buildActivity(MainMenuActivity.class).setup().get().vibrateSwitch.isChecked());

        m.vibrationSwitch.performClick();
        // With vibration off, a swipe on the same service instance does not vibrate, so the
        // setting is read at swipe time.
        swipe(s.leftSideCard);
        assertFalse(vibrator.isVibrating());
        MainMenuActivity home = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        assertFalse(home.vibrateSwitch.isChecked());
        // Turning vibration on from MainMenuActivity reaches both a fresh menu and the running
        // service.
        home.vibrateSwitch.performClick();
        menu();
        assertTrue(m.vibrationSwitch.isChecked());
        swipe(s.leftSideCard);
        assertTrue(vibrator.isVibrating());
    }

    @Test
    public void positionOpensMainMenu() {
        menu();
        m.positionLayout.performClick();
        opens(MainMenuActivity.class, next());
    }

    @Test
    public void backgroundAsksForStorage() {
        menu();
        // Without the storage permission, the background row opens nothing and shows the storage
        // prompt.
        m.backgroundLayout.performClick();
        assertNull(next());
        assertEquals(0, confirm());
        press(R.id.dialog_ok_button);
        // OK on the prompt requests READ_EXTERNAL_STORAGE with request code 12343233.
        assertEquals(12343233, shadowOf(m).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[] {READ_EXTERNAL_STORAGE}, shadowOf(m).getLastRequestedPermission().requestedPermissions);
        next();
        // Write settings count as allowed when unset, so a grant stores update_wallpaper and opens
        // the colour menu.
        grant(12343233, 0);
        assertTrue(stored("update_wallpaper"));
        opens(ColorMenuAssitiveActivity.class, next());

        // With write settings refused, the same grant stores nothing and raises the write-settings
        // prompt instead.
        canWrite(false);
        grant(12343233, 0);
        assertFalse(stored("update_wallpaper"));
        assertEquals(1, confirm());
        assertNull(next());

        Dialog shown = dialog();
        // A denial or an empty result changes nothing: no flag, no new dialog and no start.
        grant(12343233, -1);
        grant(12343233);
        assertFalse(stored("update_wallpaper"));
        assertSame(shown, dialog());
        assertNull(next());
    }

    @Test
    public void backgroundShowsLoadedAdFirst() {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        menu();
        // Holding the storage permission, the menu has already loaded an interstitial ad.
        InterstitialAdLoader ad = m.interstitialAd;
        assertNotNull(ad);
        // With an ad loaded, the click opens nothing at once. The colour menu starts only after
        // one main-looper task, and then the ad is cleared.
        m.backgroundLayout.performClick();
        assertNull(next());
        shadowOf(Looper.getMainLooper()).runOneTask();
        opens(ColorMenuAssitiveActivity.class, next());
        assertNull(m.interstitialAd);
        // With no ad loaded, the colour menu opens directly.
        m.backgroundLayout.performClick();
        opens(ColorMenuAssitiveActivity.class, next());
        // Idling loads a new, different ad.
        idle();
        assertNotNull(m.interstitialAd);
        assertNotSame(ad, m.interstitialAd);
    }

    @Test
    public void writeSettingsDialog() {
        // The flag is stored before start, so the first resume raises the write-settings prompt.
        app.getSharedPreferences("screen_record", 0).edit().putBoolean("flag_change_system_permission", true).commit();
        menu();
        assertEquals(1, confirm());
        ((ConfirmDialog) dialog()).onClick(new View(m));
        assertTrue(dialog().isShowing());
        press(R.id.dialog_ok_button);
        assertFalse(dialog().isShowing());
        IntentForResult asked = shadowOf(m).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.intent.getAction());
        // OK asks for the write-settings screen scoped to this package, with request code
        // 123432433.
        assertEquals("package:" + app.getPackageName(), asked.intent.getDataString());
        assertEquals(123432433, asked.requestCode);
        next();

        // Setting the flag again and resuming raises the prompt again. Cancel closes it without
        // starting anything.
        AppPrefs.prefs.edit().putBoolean("flag_change_system_permission", true).commit();
        c.pause().resume();
        assertEquals(1, confirm());
        press(R.id.dialog_cancel_button);
        assertFalse(dialog().isShowing());
        assertNull(next());
    }

    @Test
    public void rateMoreAppsAndOpenCard() {
        menu();
        m.findViewById(R.id.bt_rate).performClick();
        Intent rate = next();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the store page for this package.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), rate.getDataString());
        m.findViewById(R.id.bt_more_app).performClick();
        assertTrue(next().getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
        boolean was = m.enableSwitch.isChecked();
        // The open card toggles the enable switch.
        m.openCard.performClick();
        assertEquals(!was, m.enableSwitch.isChecked());
    }

    @Test
    public void resumeFlagsOpenEachDialogOnce() {
        // With both flags set, the first resume shows the write-settings prompt and then the
        // storage prompt, which is the latest dialog.
        app.getSharedPreferences("screen_record", 0).edit().putBoolean("flag_change_system_permission", true)
                .putBoolean("flag_change_wallaper_song_permission", true).commit();
        menu();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertEquals(1, ((ConfirmDialog) ShadowDialog.getShownDialogs().get(0)).mode);
        assertEquals(0, confirm());
        // Both flags are cleared as the prompts are shown.
        assertFalse(stored("flag_change_system_permission"));
        assertFalse(stored("flag_change_wallaper_song_permission"));
        c.pause().resume();
        // A second resume finds no flags and adds no dialog.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void permissionResultsOfOtherCodesAndTheFlaggedStep() {
        app.getSharedPreferences("screen_record", 0).edit().putBoolean("flag_change_wallaper_song_permission", true).commit();
        menu();
        // The wallpaper flag opens the storage prompt; OK requests the permission.
        press(R.id.dialog_ok_button);
        next();
        // A grant here stores no update_wallpaper and opens nothing, unlike the same grant after a
        // background-row click.
        grant(12343233, 0);
        assertFalse(stored("update_wallpaper"));
        assertNull(next());
        canWrite(false);
        Dialog shown = dialog();
        // Grants under another code, or under the write-settings code, are ignored even with write
        // settings refused.
        grant(13, 0);
        grant(123432433, 0);
        assertFalse(stored("update_wallpaper"));
        assertNull(next());
        assertSame(shown, dialog());
    }

    @Test
    public void pressScaleShrinksWhilePressedAndKeepsTheClick() {
        menu();
        View rate = m.findViewById(R.id.bt_rate);
        // Pressing shrinks the button to 0.95 on both axes.
        rate.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(.95f, rate.getScaleX(), 0);
        assertEquals(.95f, rate.getScaleY(), 0);
        // Lifting restores the scale. The click still arrives, and its start is read after idling.
        rate.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(1f, rate.getScaleX(), 0);
        idle();
        assertNotNull(next());
        rate.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // A cancelled press restores the scale as well.
        rate.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertEquals(1f, rate.getScaleY(), 0);
    }
}
