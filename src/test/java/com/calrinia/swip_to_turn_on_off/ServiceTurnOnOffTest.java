/*
 * Drives the accessibility service under Robolectric the way Android would run it. Each test
 * connects a fresh service, writes settings through the preferences that AppPrefs opens, and sends
 * synthetic touches to the handle cards. It then reads back layout, alpha, icon scale, the global
 * actions performed, vibration and the alert player. connect() must run before edit(), because
 * edit() uses the preferences object that connecting opens. Swipe geometry rests on a 550-pixel
 * scale: drag distance over 550 gives the icon scale, the swipe arms at 0.4 and the scale caps at
 * 0.7.
 */
package com.calrinia.swip_to_turn_on_off;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calrinia.swip_to_turn_on_off.recordscreen.MainMenuActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import prefs.AppPrefs;
import sound.AlertPlayer;

/** ServiceTurnOnOff as Android runs it once the user enables it: overlays, swipes, live settings, alert sound. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTurnOnOffTest {
    /**
     * The service under test; connect() replaces it, so the helpers that read s always see the
     * latest connected instance.
     */
    private ServiceTurnOnOff s;

    @Before
    public void reset() {
        // Static fields outlive a single test, so the cached preferences are dropped and reopened
        // for this test's application rather than a previous one.
        AppPrefs.prefs = null;
        // Clears any player left by an earlier test, so checks on AlertPlayer.mediaPlayer see only
        // this test's alerts.
        AlertPlayer.mediaPlayer = null;
        // Every media source reports a 100 ms duration and no preparation delay, so an alert
        // starts at once and completes after 100 ms of idle main looper.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private ServiceTurnOnOff connect() {
        // setupService creates the service; onServiceConnected is called by hand because nothing
        // binds an accessibility service here, and it is what adds the overlays and reads the
        // settings.
        s = Robolectric.setupService(ServiceTurnOnOff.class);
        s.onServiceConnected();
        return s;
    }

    private static SharedPreferences.Editor edit() {
        // Valid only after connect(), since reset() leaves AppPrefs.prefs null.
        return AppPrefs.prefs.edit();
    }

    private static void idle(long ms) {
        // Runs main-looper tasks that fall due within ms of simulated time, which is how the
        // delayed handle fade and the alert's completion take place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void touch(View card, int action, float x) {
        // Only x varies, with y fixed at 300 and both times at 0, so the handles are tested purely
        // on horizontal distance.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, 300, 0);
        card.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Finger down at x 0, dragged to x, then lifted. */
    private static void swipe(View card, float x) {
        touch(card, ACTION_DOWN, 0);
        touch(card, ACTION_MOVE, x);
        touch(card, ACTION_UP, x);
    }

    private List<Integer> actions() {
        // The shadow records each performGlobalAction argument in call order, so tests compare
        // whole lists and use the size as a count of actions done.
        return shadowOf(s).getGlobalActionsPerformed();
    }

    private static int percent(int screen, double base, int percent) {
        // Mirrors the service's sizing: screen times base fraction times stored percent,
        // truncated; a 1000-pixel height at base 0.9 and 30 percent gives 270.
        return (int) (screen * base * percent / 100);
    }

    @Test
    public void connectAddsFiveSizedOverlaysOpensMenuAndMarksInstall() {
        // The sizes are written before connecting, so they must be read at connect time and not
        // only through the change listener.
        RuntimeEnvironment.getApplication().getSharedPreferences("screen_record", 0).edit()
                .putInt("size_left_height", 30).putInt("size_right_width", 50).commit();
        connect();
        ShadowWindowManagerImpl windows = Shadow.extract(s.windowManager);
        // Windows are added as right handle, its path, left handle, its path, then the
        // first-install overlay.
        assertEquals(Arrays.asList(s.rightView, s.pathRightView, s.leftView, s.pathLeftView, s.firstInstallView), windows.getViews());
        ViewGroup.LayoutParams left = s.leftSideCard.getLayoutParams(), right = s.rightSideCard.getLayoutParams();
        // No left width was stored, so the left width takes 100 percent of the 0.08 base, while
        // the right takes the stored 50.
        assertEquals(percent(s.screenWidth, 0.08, 100), left.width);
        assertEquals(percent(s.screenHeight, 0.9, 30), left.height);
        assertEquals(percent(s.screenWidth, 0.08, 50), right.width);
        assertEquals(percent(s.screenHeight, 0.9, 50), right.height);
        WindowManager.LayoutParams leftWindow = (WindowManager.LayoutParams) s.leftView.getLayoutParams();
        WindowManager.LayoutParams rightWindow = (WindowManager.LayoutParams) s.rightView.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, leftWindow.gravity);
        // With bottom-centre gravity, x is an offset from the centre: minus half the screen plus
        // half the card puts the left card flush with the left edge, and the mirrored value does
        // the same on the right.
        assertEquals(-s.screenWidth / 2 + left.width / 2, leftWindow.x);
        assertEquals(s.screenWidth / 2 - right.width / 2, rightWindow.x);
        // The path overlays span the full screen height on the left and the full width on the
        // right.
        assertEquals(s.screenHeight, s.pathLeftView.getLayoutParams().height);
        assertEquals(s.screenWidth, s.pathRightView.getLayoutParams().width);
        Intent menu = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());
        // Connecting opens the main menu and stores that the first install has happened.
        assertTrue(AppPrefs.prefs.getBoolean("first_install", false));
        // the prefs listener is registered: a written key reaches the handles
        edit().putInt("left_swipe", 0).commit();
        assertEquals(View.GONE, s.leftSideCard.getVisibility());
    }

    @Test
    public void firstInstallOverlayShowsFourHintsHidesOnTapAndNotAgain() {
        connect();
        ViewGroup hints = s.firstInstallView.findViewById(R.id.cardview_first_install);
        int images = 0;
        for (int i = 0; i < hints.getChildCount(); i++) {
            images += hints.getChildAt(i) instanceof ImageView ? 1 : 0;
        }
        // Only ImageView children are counted, and there must be exactly four.
        assertEquals(4, images);
        assertEquals(View.VISIBLE, s.firstInstallView.getVisibility());
        hints.performClick();
        assertEquals(View.GONE, s.firstInstallView.getVisibility());
        // A second connect reads the stored first_install flag and keeps the overlay hidden.
        assertEquals(View.GONE, connect().firstInstallView.getVisibility());
    }

    @Test
    public void swipePastArmDoesSideActionVibratesAndPlaysAlert() {
        connect();
        // right_action 1 maps to global action 1, and vibration and sound are switched on before
        // any touch.
        edit().putBoolean("vibrate", true).putBoolean("sound", true).putInt("right_action", 1).commit();
        touch(s.leftSideCard, ACTION_DOWN, 0);
        touch(s.leftSideCard, ACTION_MOVE, 300);
        assertEquals(1f, s.leftSideIcon.getAlpha(), 0);
        // The icon scale is drag over 550, 300 / 550 ≈ 0.545, and alpha is already full while
        // dragging.
        assertEquals(300f / 550, s.leftSideIcon.getScaleX(), 1e-4);
        // Passing the arm point (300 / 550 > 0.4) flips the back icon to scale -1.
        assertEquals(-1f, s.leftBackIcon.getScaleX(), 0);
        touch(s.leftSideCard, ACTION_UP, 300);
        assertEquals(0f, s.leftSideIcon.getScaleX(), 0);
        assertEquals(Arrays.asList(8), actions()); // default 9 = lock screen
        // The vibration lasts 100 ms.
        assertEquals(100, shadowOf(s.getSystemService(Vibrator.class)).getMilliseconds());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(AlertPlayer.mediaPlayer).getState());
        // 100 / 550 ≈ 0.18 stays under the 0.4 arm point, so lifting performs nothing.
        swipe(s.rightSideCard, 100); // short drag: nothing
        assertEquals(Arrays.asList(8), actions());
        swipe(s.rightSideCard, 300);
        assertEquals(Arrays.asList(8, 1), actions()); // 1 = back
    }

    @Test
    public void hiddenLiquidKeepsGestureAndLiquidTakesColour() {
        connect();
        // The keys are spelled as the service reads them, and the colour string becomes the tint
        // of the liquid icons.
        edit().putBoolean("show_liqid_left", false).putBoolean("show_liqid_right", false)
                .putString("color_liqid", "#FF0000").putInt("right_action", 1).commit();
        View[] icons = {s.leftSideIcon, s.leftBackIcon, s.rightSideIcon, s.rightBackIcon};
        swipe(s.leftSideCard, 300);
        swipe(s.rightSideCard, 300);
        for (View icon : icons) {
            // Hidden liquid keeps every icon at alpha 0 through the whole swipe, while the actions
            // below still fire.
            assertEquals(0f, icon.getAlpha(), 0);
        }
        assertEquals(Arrays.asList(8, 1), actions());
        assertEquals(Color.RED, ((PorterDuffColorFilter) s.leftSideIcon.getColorFilter()).getColor());
        assertEquals(Color.RED, ((PorterDuffColorFilter) s.rightSideIcon.getColorFilter()).getColor());
    }

    @Test
    public void settingsResizeShowAndFadeHandlesLive() {
        connect();
        // apply() is enough: the layout changes with no idle, and each change briefly shows the
        // handle at full alpha.
        edit().putInt("size_left_height", 30).apply();
        assertEquals(percent(s.screenHeight, 0.9, 30), s.leftSideCard.getLayoutParams().height);
        assertEquals(1f, s.leftSideCard.getAlpha(), 0);
        // 1600 ms of idle passes the fade delay and leaves the handle at alpha 0.
        idle(1600);
        assertEquals(0f, s.leftSideCard.getAlpha(), 0);
        edit().putInt("size_right_width", 50).apply();
        assertEquals(percent(s.screenWidth, 0.08, 50), s.rightSideCard.getLayoutParams().width);
        assertEquals(1f, s.rightSideCard.getAlpha(), 0);
        idle(1600);
        assertEquals(0f, s.rightSideCard.getAlpha(), 0);
        edit().putInt("size_left_width", 50).apply();
        // Two changes 600 ms apart: the fade timer restarts on the second, so the handle is still
        // shown 600 ms after it and hidden 1600 ms after it.
        idle(600);
        edit().putInt("size_left_width", 60).apply();
        idle(600); // a second after the last change, not the first
        assertEquals(1f, s.leftSideCard.getAlpha(), 0);
        idle(1000);
        assertEquals(0f, s.leftSideCard.getAlpha(), 0);
        // A swipe flag of 0 hides a handle with GONE, and 1 shows it again.
        edit().putInt("left_swipe", 0).putInt("right_swipe", 0).apply();
        assertEquals(View.GONE, s.leftSideCard.getVisibility());
        assertEquals(View.GONE, s.rightSideCard.getVisibility());
        edit().putInt("left_swipe", 1).putInt("right_swipe", 1).apply();
        assertEquals(View.VISIBLE, s.leftSideCard.getVisibility());
        assertEquals(View.VISIBLE, s.rightSideCard.getVisibility());
        // This key sets the right card's height, here 40 percent of 0.9 of the screen height.
        edit().putInt("size_button_assitive", 40).apply();
        assertEquals(percent(s.screenHeight, 0.9, 40), s.rightSideCard.getLayoutParams().height);
        for (String key : new String[] {"style_button_asstive", "radius_button_asstive"}) {
            // key.length() gives 20, then 21, so each pass writes a width that differs from the
            // last and really reaches the listener, which shows the handle.
            edit().putInt("size_right_width", key.length()).apply();
            edit().putInt(key, 1).apply();
            // After a style or radius write, the card keeps bottom-centre gravity and is back at
            // alpha 0 at once, with no idle.
            assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) s.rightSideCard.getLayoutParams()).gravity);
            assertEquals(0f, s.rightSideCard.getAlpha(), 0);
        }
    }

    @Test
    public void alertReleasesPreviousPlayerAndSharedOneOnEndOrError() {
        connect();
        edit().putBoolean("sound", true).commit();
        // Each swipe with sound on puts a new player in AlertPlayer.mediaPlayer.
        swipe(s.leftSideCard, 300);
        MediaPlayer first = AlertPlayer.mediaPlayer;
        swipe(s.leftSideCard, 300);
        // A new alert releases the previous player, which leaves it in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer second = AlertPlayer.mediaPlayer;
        idle(200); // the 100 ms sound completes
        // On completion, the shared field is cleared and the player released.
        assertNull(AlertPlayer.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
        swipe(s.leftSideCard, 300);
        MediaPlayer third = AlertPlayer.mediaPlayer;
        // An error releases and clears the player the same way completion does.
        shadowOf(third).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertNull(AlertPlayer.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(third).getState());
    }

    @Test
    public void actionTableMapsEachChoiceOnBothSides() {
        connect();
        AudioManager audio = s.getSystemService(AudioManager.class);
        // A volume of 5 leaves room both up and down, so choices 6 and 7 each show a one-step
        // change.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // global action per choice, -1 = none (0 nothing, 6/7 music volume up/down)
        int[] global = {-1, 1, 3, 5, 3, 6, -1, -1, 4, 8, 9};
        // The table is indexed by the stored choice, 0 to 10; choices 2 and 4 both yield 3.
        for (String side : new String[] {"left", "right"}) {
            for (int a = 0; a <= 10; a++) {
                // Counts are taken before each swipe, so each pass checks only the change it
                // caused, and side + a names the failing case.
                int done = actions().size(), volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                edit().putInt(side + "_action", a).commit();
                swipe(side.equals("left") ? s.leftSideCard : s.rightSideCard, 300);
                // Choices mapped to -1 add no action; all others add exactly one, equal to the
                // table entry.
                assertEquals(side + a, global[a] < 0 ? done : done + 1, actions().size());
                if (global[a] >= 0) {
                    assertEquals(side + a, global[a], (int) actions().get(done));
                }
                assertEquals(side + a, volume + (a == 6 ? 1 : a == 7 ? -1 : 0), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            }
        }
    }

    @Test
    public void armsAtFortyPercentCapsAtSeventyAndCancelActsAsRelease() {
        connect();
        // 219 / 550 ≈ 0.398, just below 0.4.
        swipe(s.leftSideCard, 219); // 219 / 550 < 0.4
        assertEquals(0f, s.leftBackIcon.getScaleX(), 0);
        assertTrue(actions().isEmpty());
        touch(s.leftSideCard, ACTION_DOWN, 0);
        // 221 / 550 ≈ 0.402, which arms the swipe.
        touch(s.leftSideCard, ACTION_MOVE, 221);
        assertEquals(-1f, s.leftBackIcon.getScaleX(), 0);
        touch(s.leftSideCard, ACTION_MOVE, 1000);
        // 1000 / 550 ≈ 1.82 is capped to 0.7.
        assertEquals(0.7f, s.leftSideIcon.getScaleX(), 0);
        // A cancel after arming acts as a release: the scale resets and the default left action,
        // 8, is performed.
        touch(s.leftSideCard, ACTION_CANCEL, 1000);
        assertEquals(0f, s.leftSideIcon.getScaleX(), 0);
        assertEquals(Arrays.asList(8), actions());
        touch(s.rightSideCard, ACTION_DOWN, 0);
        touch(s.rightSideCard, ACTION_MOVE, 1000);
        // The right icon scales negatively with the same cap, and with no right_action stored the
        // right side also performs 8.
        assertEquals(-0.7f, s.rightSideIcon.getScaleX(), 0);
        touch(s.rightSideCard, ACTION_CANCEL, 1000);
        assertEquals(Arrays.asList(8, 8), actions());
    }
}
