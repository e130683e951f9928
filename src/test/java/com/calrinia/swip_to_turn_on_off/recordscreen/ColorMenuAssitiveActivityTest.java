/*
 * Checks the menu-colour preview screen. It opens from the menu's background row and shows the
 * stored or default alpha, corner radius and colour on a preview card. Each change from the seek
 * bars, the preset cards and a swatch dialog goes straight into the "screen_record" preferences.
 * open() builds a fresh activity and caches the preview card that assertLook reads.
 */
package com.calrinia.swip_to_turn_on_off.recordscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.calrinia.swip_to_turn_on_off.MenuActivity;
import com.calrinia.swip_to_turn_on_off.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class ColorMenuAssitiveActivityTest {

    private ColorMenuAssitiveActivity a;
    private CardView card;

    @Before
    public void reset() {
        // Drops the cached preferences so values written through prefs() are read fresh when the
        // activity opens.
        AppPrefs.prefs = null;
    }

    private SharedPreferences prefs() {
        // The same file the screen writes, read directly so assertions do not go through AppPrefs.
        return RuntimeEnvironment.getApplication().getSharedPreferences("screen_record", 0);
    }

    private void open(Intent intent) {
        // setup() runs create, start and resume, so stored values are already applied when the
        // card is read.
        a = Robolectric.buildActivity(ColorMenuAssitiveActivity.class, intent).setup().get();
        card = a.findViewById(R.id.previewCard);
    }

    private void assertLook(float alpha, int radiusPercent, int color) {
        assertEquals(alpha, card.getAlpha(), 0.001f);
        // At 50 percent the radius equals 0.08 of the screen width; on a 1000-pixel width, 25
        // percent gives 1000 × 0.08 × 25 / 50 = 40.
        assertEquals((int) (a.screenWidth * 0.08 * radiusPercent / 50.0), card.getRadius(), 0.001f);
        assertEquals(radiusPercent + "%", ((TextView) a.findViewById(R.id.corner_radius_txt)).getText().toString());
        assertEquals(color, card.getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void backgroundRowOpensPreviewWithStoredOrDefaultLook() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.set_background).performClick();
        // Runs anything the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(ColorMenuAssitiveActivity.class.getName(), started.getComponent().getClassName());
        open(started);
        // With nothing stored, the preview is opaque, at a 50 percent radius and black.
        assertLook(1f, 50, Color.BLACK);

        prefs().edit().putInt("transparent_menu_assitive", 40).putInt("radius_menu_asstive", 25)
                .putString("color_menu_assistive", "#132D5A").commit();
        // A null intent is enough, because the look comes only from preferences.
        open(null);
        assertLook(0.4f, 25, Color.parseColor("#132D5A"));
        // The bar with id seebar_size_button shows the stored transparency of 40, so on this
        // screen it is the alpha control.
        assertEquals(40, ((SeekBar) a.findViewById(R.id.seebar_size_button)).getProgress());
    }

    @Test
    public void barsChangeAlphaAndRadiusAndStoreThem() {
        open(null);
        ((SeekBar) a.findViewById(R.id.seebar_size_button)).setProgress(30);
        ((SeekBar) a.findViewById(R.id.seebar_radius)).setProgress(80);
        // The bars restyle the card on every progress change and store the value at once, with no
        // save step.
        assertLook(0.3f, 80, Color.BLACK);
        assertEquals(30, prefs().getInt("transparent_menu_assitive", 0));
        assertEquals(80, prefs().getInt("radius_menu_asstive", 0));
    }

    @Test
    public void presetCardsColourAndStore() {
        open(null);
        // style1 comes last, so the colour visibly changes back to black from the previous pick.
        int[] ids = {R.id.style2, R.id.style3, R.id.style4, R.id.style1};
        String[] colors = {"#132D5A", "#3A6C75", "#FF9C9C", "#000000"};
        for (int i = 0; i < ids.length; i++) {
            a.findViewById(ids[i]).performClick();
            assertEquals(Color.parseColor(colors[i]), card.getCardBackgroundColor().getDefaultColor());
            assertEquals(colors[i], prefs().getString("color_menu_assistive", null));
        }
    }

    @Test
    public void moreColourPickerStartsFromWhiteAndPickStores() {
        open(null);
        a.findViewById(R.id.more_color_card).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup swatches = (ViewGroup) shadowOf(dialog).getView();
        // The dialog's swatches start with white at index 0, and index 2 is red.
        assertEquals(Color.WHITE, ((ColorDrawable) swatches.getChildAt(0).getBackground()).getColor());
        swatches.getChildAt(2).performClick();
        assertEquals(Color.RED, card.getCardBackgroundColor().getDefaultColor());
        assertEquals("#FF0000", prefs().getString("color_menu_assistive", null));
        // Picking a swatch also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backCloses() {
        open(null);
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }
}
