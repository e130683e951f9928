/*
 * Checks the main menu's show toggle, which follows whether the accessibility service is listed in
 * secure settings. When the service is off, the toggle dims and disables the side rows and leads
 * through a tutorial to the accessibility settings; when it is on, the toggle only hides or shows
 * the handles through preferences. The side switches write choices that a connected service reacts
 * to, and the store links open only when some activity handles them. The record button asks for
 * screen capture, counts down 3 seconds, stores the grant and then moves the task to the back.
 * reset() opens AppPrefs first, so prefs is the same object the screens use.
 */
package com.calrinia.swip_to_turn_on_off.recordscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import app.ads.AdsManager;
import app.dialog.TutorialDialog;
import com.calrinia.swip_to_turn_on_off.MenuActivity;
import com.calrinia.swip_to_turn_on_off.R;
import com.calrinia.swip_to_turn_on_off.ServiceTurnOnOff;
import com.calrinia.swip_to_turn_on_off.SplashLaunchActivity;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void reset() {
        AppPrefs.prefs = null;
        AdsManager.instance = null;
        // Clears any alert player left by another test.
        sound.AlertPlayer.mediaPlayer = null;
        app = RuntimeEnvironment.getApplication();
        new AppPrefs(app); // as the launcher and the service open it first
        prefs = AppPrefs.prefs;
    }

    private void service(boolean on) {
        // Writes the enabled-services setting that the menu reads: the service's flattened
        // component name when on, an empty list when off.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                on ? new ComponentName(app, ServiceTurnOnOff.class).flattenToString() : "");
    }

    private static MainMenuActivity start() {
        return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    /** Rows enabled (alpha 1) or dimmed (0.5), then the left, right, vibrate and sound switches. */
    private static void assertRows(MainMenuActivity a, boolean on, boolean... checked) {
        // The sound row is checked for alpha only, not for being enabled.
        for (View row : new View[]{a.leftLayout, a.rightLayout, a.vibrateLayout}) assertEquals(on, row.isEnabled());
        for (View row : new View[]{a.leftLayout, a.rightLayout, a.vibrateLayout, a.soundLayout}) assertEquals(on ? 1f : 0.5f, row.getAlpha(), 0f);
        // Compares all four switch states in one array, ordered left, right, vibrate, sound.
        assertArrayEquals(checked, new boolean[]{a.leftSwitch.isChecked(), a.rightSwitch.isChecked(), a.vibrateSwitch.isChecked(), a.soundSwitch.isChecked()});
    }

    /** Taps the toggle with the service off and presses OK in the tutorial: the settings request. */
    private static ShadowActivity.IntentForResult okInTutorial(MainMenuActivity a) {
        a.showButtonSwitch.performClick();
        Dialog tutorial = ShadowDialog.getLatestDialog();
        tutorial.findViewById(R.id.dialog_ok_button).performClick();
        assertFalse(tutorial.isShowing());
        // OK closes the tutorial and starts the accessibility settings for a result.
        return shadowOf(a).getNextStartedActivityForResult();
    }

    @Test
    public void opensWithStoredSwitchesAndRowsEnabledIffServiceOn() {
        prefs.edit().putInt("left_swipe", 0).putBoolean("vibrate", true).commit();
        service(true);
        AppPrefs.prefs = null; // restored first in a new process, it opens the file itself
        MainMenuActivity a = start();
        assertTrue(a.showButtonSwitch.isOn());
        // The stored left_swipe 0 unchecks left, right defaults to on, the stored vibrate checks
        // vibrate, and sound defaults to off.
        assertRows(a, true, false, true, true, false);
        service(false);
        a = start();
        assertFalse(a.showButtonSwitch.isOn());
        // With the service off, every switch reads unchecked whatever is stored.
        assertRows(a, false, false, false, false, false);
        // dimming at start keeps the stored choices
        assertEquals(0, prefs.getInt("left_swipe", -1));
        // right_swipe was never written, so opening stored no defaults.
        assertFalse(prefs.contains("right_swipe"));
        assertTrue(prefs.getBoolean("vibrate", false));
    }

    @Test
    public void toggleShowsTutorialAndFollowsService() {
        prefs.edit().putBoolean("vibrate", true).commit();
        service(false);
        MainMenuActivity a = start();
        a.showButtonSwitch.performClick();
        TutorialDialog tutorial = (TutorialDialog) ShadowDialog.getLatestDialog();
        assertTrue(tutorial.isShowing());
        tutorial.findViewById(R.id.dialog_cancel_button).performClick();
        assertFalse(tutorial.isShowing());
        // Cancelling leaves the toggle off and starts nothing.
        assertFalse(a.showButtonSwitch.isOn());

        ShadowActivity.IntentForResult settings = okInTutorial(a);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, settings.intent.getAction());
        assertEquals(12345612, settings.requestCode);
        // The result code does not matter: on return the menu rechecks the service state, which is
        // still off here.
        shadowOf(a).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertFalse(a.showButtonSwitch.isOn());
        assertRows(a, false, false, false, false, false);

        settings = okInTutorial(a);
        // The service is enabled while the settings screen is open, so the return turns the toggle
        // on even though the result is cancelled.
        service(true);
        shadowOf(a).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(a.showButtonSwitch.isOn());
        // Turning on restores the switches from preferences: left, right and vibrate on, sound
        // off.
        assertRows(a, true, true, true, true, false);
    }

    /** Splash "Start", then the menu as the launcher path opens it. */
    private MenuActivity menu() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashLaunchActivity splash = Robolectric.buildActivity(SplashLaunchActivity.class, launch).setup().get();
        splash.findViewById(R.id.start).performClick();
        return Robolectric.buildActivity(MenuActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    @Test
    public void toggleOffHidesHandlesWhileTheMenuKeepsTheServiceOn() {
        service(true);
        // The launcher menu's switch reflects the enabled service.
        assertTrue(menu().enableSwitch.isChecked());
        ServiceTurnOnOff s = Robolectric.setupService(ServiceTurnOnOff.class);
        s.onServiceConnected();
        // Opened with the intent the connected service started.
        MainMenuActivity a = Robolectric.buildActivity(MainMenuActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Kept so the second toggle can be shown to open no new dialog.
        Dialog last = ShadowDialog.getLatestDialog();
        a.showButtonSwitch.performClick();
        // Toggling off with the service enabled dims the rows, shows every switch unchecked and
        // hides both handles.
        assertRows(a, false, false, false, false, false);
        assertEquals(View.GONE, s.leftSideCard.getVisibility());
        assertEquals(View.GONE, s.rightSideCard.getVisibility());
        // The service itself stays enabled.
        assertTrue(menu().enableSwitch.isChecked());

        prefs.edit().putBoolean("sound", true).commit();
        a.showButtonSwitch.performClick();
        // Turning back on while the service is enabled skips the tutorial.
        assertSame(last, ShadowDialog.getLatestDialog());
        // The switches come back from preferences, including the sound flag written while the
        // toggle was off.
        assertRows(a, true, true, true, false, true);
        assertEquals(View.VISIBLE, s.leftSideCard.getVisibility());
        assertEquals(View.VISIBLE, s.rightSideCard.getVisibility());
        assertTrue(menu().enableSwitch.isChecked());
    }

    @Test
    public void switchesStoreChoicesAndServiceHidesOrShowsHandles() {
        service(true);
        ServiceTurnOnOff s = Robolectric.setupService(ServiceTurnOnOff.class);
        s.onServiceConnected();
        MainMenuActivity a = start();
        a.leftSwitch.setChecked(false);
        a.rightSwitch.setChecked(false);
        // Each side switch stores 0 or 1, and the connected service hides or shows that handle at
        // once.
        assertEquals(0, prefs.getInt("left_swipe", -1));
        assertEquals(0, prefs.getInt("right_swipe", -1));
        assertEquals(View.GONE, s.leftSideCard.getVisibility());
        assertEquals(View.GONE, s.rightSideCard.getVisibility());
        a.leftSwitch.setChecked(true);
        a.rightSwitch.setChecked(true);
        assertEquals(1, prefs.getInt("left_swipe", -1));
        assertEquals(1, prefs.getInt("right_swipe", -1));
        assertEquals(View.VISIBLE, s.leftSideCard.getVisibility());
        assertEquals(View.VISIBLE, s.rightSideCard.getVisibility());
        a.vibrateSwitch.setChecked(true);
        assertTrue(prefs.getBoolean("vibrate", false));
        // Vibrate writes only its own key.
        assertFalse(prefs.contains("sound"));
        a.soundSwitch.setChecked(true);
        assertTrue(prefs.getBoolean("sound", false));
    }

    @Test
    public void buttonsOpenPagesOnlyWhenHandledAndSideSettings() {
        MainMenuActivity a = start();
        ShadowActivity shadow = shadowOf(a);
        Intent developer = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Publisher"));
        Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + a.getPackageName()));
        a.findViewById(R.id.btn_developer_page).performClick();
        a.findViewById(R.id.btn_rate_app).performClick();
        // While no activity resolves the store links, both buttons start nothing.
        assertNull(shadow.getNextStartedActivity());
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        // Once an activity resolves each intent, the buttons start them; filterEquals compares
        // action and data, not extras.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(developer, store);
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(rate, store);
        a.findViewById(R.id.btn_developer_page).performClick();
        assertTrue(developer.filterEquals(shadow.getNextStartedActivity()));
        a.findViewById(R.id.btn_rate_app).performClick();
        assertTrue(rate.filterEquals(shadow.getNextStartedActivity()));
        a.findViewById(R.id.btn_left_settings).performClick();
        // The side settings buttons open the left and the right handle screens.
        assertEquals(FloatingButtonActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.btn_right_settings).performClick();
        assertEquals(FloatingButtonActivity2.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recordCountsDownStoresResultAndStepsAside() {
        MainMenuActivity a = start();
        ShadowActivity shadow = shadowOf(a);
        a.findViewById(R.id.btn_start_record).performClick();
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        // A cancelled capture request leaves no countdown dialog.
        assertEquals(MainMenuActivity.REQUEST_SCREEN_CAPTURE, request.requestCode);
        shadow.receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertNull(a.countDownDialog);
        assertNull(ShadowDialog.getLatestDialog());

        a.findViewById(R.id.btn_start_record).performClick();
        request = shadow.getNextStartedActivityForResult();
        // The granted result carries a flag and an extra, and both must survive into the stored
        // data.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent("capture.granted").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra("projection", "granted")); // Android's grant carries the projection as an extra
        Dialog dialog = a.countDownDialog;
        TextView label = dialog.findViewById(R.id.txt_countdown);
        // The countdown starts at 3 and drops by one each second.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals("3", label.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("2", label.getText().toString());
        // timestamp stays 0 until the countdown ends.
        assertEquals(0, a.timestamp);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // After 3 seconds in all, the dialog closes, and resultCode and the grant intent,
        // serialised as JSON, are stored.
        assertFalse(dialog.isShowing());
        assertEquals(Activity.RESULT_OK, prefs.getInt("resultCode", 0));
        assertTrue(prefs.getString("data", "").contains("\"mAction\":\"capture.granted\""));
        // mFlags 1 is FLAG_GRANT_READ_URI_PERMISSION.
        assertTrue(prefs.getString("data", "").contains("\"mFlags\":1,"));
        assertTrue(prefs.getString("data", "").contains("\"projection\":\"granted\""));
        assertTrue(a.timestamp > 0);
        // The task moves to the back one second after the countdown ends.
        assertFalse(shadow.isTaskMovedToBack());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(shadow.isTaskMovedToBack());
    }
}
