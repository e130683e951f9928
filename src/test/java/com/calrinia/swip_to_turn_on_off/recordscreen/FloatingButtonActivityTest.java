/*
 * Checks the two handle-settings screens, one per side, against a connected service. Each screen
 * preselects the stored action and stores a new one, and resizes that side's handle through two
 * seek bars. It also turns off the liquid effect and picks a liquid colour from a swatch dialog.
 * It closes only once its interstitial is done. The service is connected in reset(), so its handle
 * cards exist and AppPrefs.prefs is open before any screen starts.
 */
package com.calrinia.swip_to_turn_on_off.recordscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.cardview.widget.CardView;
import app.ads.AdLoadCallback;
import app.ads.AdsManager;
import com.calrinia.swip_to_turn_on_off.R;
import com.calrinia.swip_to_turn_on_off.ServiceTurnOnOff;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import prefs.AppPrefs;
import v4.LoadError;

@RunWith(RobolectricTestRunner.class)
public class FloatingButtonActivityTest {
    private ServiceTurnOnOff service;
    private SharedPreferences prefs;

    @Before
    public void reset() {
        AppPrefs.prefs = null;
        // Forgets the ads singleton so each test starts without a previous interstitial.
        AdsManager.instance = null;
        service = Robolectric.setupService(ServiceTurnOnOff.class);
        service.onServiceConnected();
        prefs = AppPrefs.prefs;
    }

    private static <T extends Activity> T start(Class<T> screen) {
        T a = Robolectric.buildActivity(screen).setup().get();
        // Runs the work a screen posted while starting before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void leftHandleSettings() {
        checkSide(FloatingButtonActivity.class, "left", service.leftSideCard);
    }

    @Test
    public void rightHandleSettings() {
        checkSide(FloatingButtonActivity2.class, "right", service.rightSideCard);
    }

    private void checkSide(Class<? extends Activity> screen, String side, CardView handle) {
        // Action 3 stored before start must show as the spinner's position.
        prefs.edit().putInt(side + "_action", 3).commit();
        Activity a = start(screen);
        Spinner spinner = a.findViewById(R.id.spinner);
        assertEquals(3, spinner.getSelectedItemPosition());
        spinner.setSelection(5);
        // The new selection reaches its listener only once the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, prefs.getInt(side + "_action", -1));

        ((SeekBar) a.findViewById(R.id.seebar_size_button)).setProgress(30);
        ((SeekBar) a.findViewById(R.id.seebar_radius)).setProgress(60);
        // The first bar stores the height percent and the second the width percent.
        assertEquals(30, prefs.getInt("size_" + side + "_height", -1));
        assertEquals(60, prefs.getInt("size_" + side + "_width", -1));
        // The service applies both live: 0.9 of the screen height and 0.08 of the width, times the
        // percent.
        assertEquals((int) (service.screenHeight * 0.9 * 30 / 100.0), handle.getLayoutParams().height);
        assertEquals((int) (service.screenWidth * 0.08 * 60 / 100.0), handle.getLayoutParams().width);

        // Both screens use the same switch id for their liquid toggle.
        Switch liquid = a.findViewById(R.id.switch_left_liqid);
        assertTrue(liquid.isChecked());
        liquid.setChecked(false);
        // Unchecking stores false under the side's own key.
        assertFalse(prefs.getBoolean("show_liqid_" + side, true));

        CardView card = a.findViewById(R.id.cardPickColor);
        assertEquals(Color.BLACK, card.getCardBackgroundColor().getDefaultColor());
        card.performClick();
        ViewGroup swatches = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        swatches.getChildAt(2).performClick(); // red
        assertEquals(Color.RED, card.getCardBackgroundColor().getDefaultColor());
        assertEquals("#FF0000", prefs.getString("color_liqid", null));

        a.findViewById(R.id.btn_back).performClick(); // the interstitial shows first
        // Finishing waits until the looper has run past the interstitial.
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void screenRestoredFirstInANewProcessReadsTheSavedAction() {
        prefs.edit().putInt("left_action", 3).putInt("right_action", 4).commit();
        AppPrefs.prefs = null; // the process died; Android restores the screen the user left
        assertEquals(3, start(FloatingButtonActivity.class).actionSpinner.getSelectedItemPosition());
        AppPrefs.prefs = null;
        assertEquals(4, start(FloatingButtonActivity2.class).actionSpinner.getSelectedItemPosition());
    }

    @Test
    public void defaultActionWrittenBackAndFailedInterstitialFinishesAtOnce() {
        FloatingButtonActivity a = start(FloatingButtonActivity.class);
        // With nothing stored, the spinner shows Lock Screen at index 9, and that default is
        // written back.
        assertEquals("Lock Screen", a.actionSpinner.getSelectedItem());
        assertEquals(9, prefs.getInt("left_action", -1));
        // A failed load clears interstitialAd, so back finishes at once with no idle.
        new AdLoadCallback(a, 1).onAdFailedToLoad(new LoadError("no fill"));
        assertNull(a.interstitialAd);
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }
}
