/*
 * Checks the recording-settings screen, reached through the splash and menu so that a break in
 * either fails here too. The quick and custom mode switches exclude each other and toggle two sets
 * of sections, while the HD radio and the quick-audio check store booleans. A seven-row list shows
 * summaries from a second preferences store, and choices picked in its list dialogs are written
 * back to that store. Values are checked both in preferences and on screen after a reopen.
 */
package com.calrinia.swip_to_turn_on_off.recordscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.calrinia.swip_to_turn_on_off.MenuActivity;
import com.calrinia.swip_to_turn_on_off.R;
import com.calrinia.swip_to_turn_on_off.SplashLaunchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import prefs.AppPrefs;
import t1.a0_2;

@RunWith(RobolectricTestRunner.class)
public class CustomSettingActivityTest {

    private CustomSettingActivity a;

    @Before
    public void reset() {
        // Cached preferences are dropped so each test reads the file anew.
        AppPrefs.prefs = null;
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("screen_record", 0);
    }

    /** Splash "Start", then the menu's "Record settings" row, as a user reaches the screen. */
    private void open() {
        Application app = RuntimeEnvironment.getApplication();
        // The package's launch intent, so the splash starts as the launcher would start it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashLaunchActivity splash = Robolectric.buildActivity(SplashLaunchActivity.class, launch).setup().get();
        splash.findViewById(R.id.start).performClick();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        menu.findViewById(R.id.btn_record).performClick();
        Intent record = shadowOf(menu).getNextStartedActivity();
        // Checked here so a wrong target fails in open() before the screen is built.
        assertEquals(CustomSettingActivity.class.getName(), record.getComponent().getClassName());
        a = Robolectric.buildActivity(CustomSettingActivity.class, record).setup().get();
    }

    private boolean checked(int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    // quick: quick switch on, its two sections shown, the custom list hidden; custom: the reverse
    private void assertMode(int mode) {
        // Mode 1 is quick and 2 is custom, as stored under mode_setting_record.
        boolean quick = mode == 1;
        assertEquals(mode, prefs().getInt("mode_setting_record", 0));
        assertEquals(quick, checked(R.id.btn_quick_setting));
        assertEquals(!quick, checked(R.id.btn_custom_setting));
        assertEquals(quick ? View.VISIBLE : View.GONE, a.layoutDefSetting.getVisibility());
        assertEquals(quick ? View.VISIBLE : View.GONE, a.layoutAudioQuickSetting.getVisibility());
        assertEquals(quick ? View.GONE : View.VISIBLE, a.layoutCustomSetting.getVisibility());
    }

    private View row(int i) {
        // Rows are the children of the custom section's first child, and row(i) depends on that
        // nesting.
        return ((ViewGroup) a.layoutCustomSetting.getChildAt(0)).getChildAt(i);
    }

    private String summary(int i) {
        // Each row's summary is its second child.
        return ((TextView) ((ViewGroup) row(i)).getChildAt(1)).getText().toString();
    }

    @Test
    public void modeSwitchesExcludeEachOtherStoreAndShowTheirSections() {
        open();
        // A first open stores and shows quick mode.
        assertMode(1);
        a.findViewById(R.id.btn_custom_setting).performClick();
        assertMode(2);
        a.findViewById(R.id.btn_quick_setting).performClick();
        assertMode(1);
        // Clicking the switch that is already on still flips the mode, so each click on either
        // switch alternates the pair.
        a.findViewById(R.id.btn_quick_setting).performClick();
        assertMode(2);
        a.findViewById(R.id.btn_custom_setting).performClick();
        assertMode(1);
    }

    @Test
    public void hdRadioAndQuickAudioStoreAndAllAreRestoredOnReopen() {
        open();
        // HD is stored as false on open before any choice, and quick audio starts checked.
        assertFalse(prefs().getBoolean("hd_record", true));
        assertTrue(checked(R.id.check_record_audio_quick));
        a.findViewById(R.id.radioOption2).performClick();
        assertTrue(prefs().getBoolean("hd_record", false));
        a.findViewById(R.id.check_record_audio_quick).performClick();
        assertFalse(prefs().getBoolean("audio_quick_record", true));
        a.findViewById(R.id.btn_custom_setting).performClick();

        // Forgetting the cached preferences makes the reopen read every value back from the file.
        AppPrefs.prefs = null;
        open();
        // restoring fires the mode switches' listeners: custom mode must survive it
        assertMode(2);
        assertTrue(checked(R.id.radioOption2));
        assertFalse(checked(R.id.check_record_audio_quick));
        // a button whose text is not the HD string stores false
        a.findViewById(R.id.radioOption1).performClick();
        assertFalse(prefs().getBoolean("hd_record", true));
    }

    @Test
    public void backCloses() {
        open();
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void settingsListShowsStoredValuesAndStoresChoices() {
        // def is seeded before open(), so the list's first summaries come from it.
        SharedPreferences def = a0_2.a(RuntimeEnvironment.getApplication());
        def.edit().putString("key_video_resolution", "1080").putBoolean("key_record_audio", false).commit();
        open();
        ViewGroup list = (ViewGroup) a.layoutCustomSetting.getChildAt(0);
        // Exactly seven rows; the seeded 1080 shows as 1080p, and the seeded false shows as Off.
        assertEquals(7, list.getChildCount());
        String[] summaries = {"Off", "Microphone", "H.264", "1080p", "30 fps", "4 Mbps", "MP4"};
        for (int i = 0; i < 7; i++) assertEquals(summaries[i], summary(i));

        row(3).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 0 in the resolution list stores "480", which is shown as 480p.
        dialog.getListView().performItemClick(null, 0, 0);
        assertEquals("480", def.getString("key_video_resolution", null));
        assertEquals("480p", summary(3));
        // Position 1 in row 6's list shows 3GP.
        row(6).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("3GP", summary(6));
        row(4).performClick();
        // Cancelling a dialog leaves the value and its summary unchanged.
        ShadowDialog.getLatestDialog().cancel();
        assertEquals("30 fps", summary(4));

        // Row 0 toggles directly with no dialog: false becomes true, and the summary reads On.
        row(0).performClick();
        assertTrue(def.getBoolean("key_record_audio", false));
        assertEquals("On", summary(0));

        // AppPrefs is not reset here, yet a new activity still shows every stored choice.
        open();
        String[] stored = {"On", "Microphone", "H.264", "480p", "30 fps", "4 Mbps", "3GP"};
        for (int i = 0; i < 7; i++) assertEquals(stored[i], summary(i));
    }
}
