/*
 * Checks under Robolectric how the menu and the two floating button screens handle their
 * interstitial and native ads. Each test starts from freshly created activities, with the
 * preferences handle cleared and storage reading granted. Ad callbacks are delivered only when the
 * main looper is idled, so assertions before and after idle() see the state before and after
 * delivery.
 */
package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import com.calrinia.swip_to_turn_on_off.MenuActivity;
import com.calrinia.swip_to_turn_on_off.R;
import com.calrinia.swip_to_turn_on_off.recordscreen.ColorMenuAssitiveActivity;
import com.calrinia.swip_to_turn_on_off.recordscreen.FloatingButtonActivity;
import com.calrinia.swip_to_turn_on_off.recordscreen.FloatingButtonActivity2;
import com.google.android.ads.nativetemplates.TemplateView;
import interstitial.InterstitialAdLoader;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import prefs.AppPrefs;
import v4.LoadError;

@RunWith(RobolectricTestRunner.class)
public class ActivityAdsTest {
    private MenuActivity menu;
    private FloatingButtonActivity left;
    private FloatingButtonActivity2 right;

    @Before
    public void startScreens() {
        // Cleared so that the first screen created opens the handle anew rather than reusing one
        // left by an earlier test.
        AppPrefs.prefs = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        menu = start(MenuActivity.class);
        left = start(FloatingButtonActivity.class);
        right = start(FloatingButtonActivity2.class);
        idle();
    }

    private static <T extends Activity> T start(Class<T> screen) {
        // setup() drives each activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialsLoadOnCreateAndDismissalClosesThem() {
        InterstitialAdLoader menuAd = menu.interstitialAd;
        assertNotNull(menuAd);
        assertNotNull(left.interstitialAd);
        assertNotNull(right.interstitialAd);
        menu.findViewById(R.id.set_background).performClick();
        left.findViewById(R.id.btn_back).performClick();
        right.findViewById(R.id.btn_back).performClick();
        assertFalse(left.isFinishing());
        idle();
        assertNotNull(menu.interstitialAd);
        // A different instance shows that the menu loaded a fresh interstitial after dismissal
        // instead of keeping the one it showed.
        assertNotSame(menuAd, menu.interstitialAd);
        assertEquals(ColorMenuAssitiveActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertNull(left.interstitialAd);
        assertTrue(left.isFinishing());
        assertNull(right.interstitialAd);
        assertTrue(right.isFinishing());
    }

    @Test
    public void nativeAdFillsTheAdCard() {
        // The ad is expected as the card's last child, with the ad unit id as its headline text.
        for (Activity screen : new Activity[] {start(ColorMenuAssitiveActivity.class), left, right}) {
            idle();
            ViewGroup card = screen.findViewById(R.id.layout_ad);
            TemplateView template = card.getChildAt(card.getChildCount() - 1).findViewById(R.id.my_template);
            assertEquals("YOUR_NATIVE_AD_UNIT_ID", template.headline.getText().toString());
        }
    }

    @Test
    public void loadAndShowFailures() {
        LoadError error = new LoadError("No fill");
        // A separate menu instance, untouched by the clicks, receives the kind 0 load failure.
        MenuActivity other = start(MenuActivity.class);
        menu.findViewById(R.id.set_background).performClick();
        menu.interstitialAd.callback.onFailedToShow(error);
        assertNull(menu.interstitialAd);
        assertNull(shadowOf(menu).getNextStartedActivity());
        InterstitialAdLoader leftAd = left.interstitialAd;
        left.findViewById(R.id.btn_back).performClick();
        leftAd.callback.onFailedToShow(error);
        assertSame(leftAd, left.interstitialAd);
        assertFalse(left.isFinishing());
        new AdLoadCallback(other, 0).onAdFailedToLoad(error);
        new AdLoadCallback(left, 1).onAdFailedToLoad(error);
        new AdLoadCallback(right, 2).onAdFailedToLoad(error);
        assertNull(other.interstitialAd);
        assertNull(left.interstitialAd);
        assertNull(right.interstitialAd);
    }
}
