/*
 * Drives the application's app-open ad manager through foreground transitions of the splash
 * activity. The first foreground loads an ad once the looper idles, and the next shows it with an
 * AppOpenDismissCallback. A further foreground while the ad is showing leaves it untouched, and
 * dismissal on idle loads a replacement. A show failure drops the ad and starts a new load, while
 * a load failure clears isLoading so the next foreground loads again.
 */
package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import com.calrinia.swip_to_turn_on_off.MyApplication;
import com.calrinia.swip_to_turn_on_off.SplashLaunchActivity;
import com.google.android.gms.ads.appopen.AppOpenAd;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import prefs.AppPrefs;
import v4.LoadError;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    private final AppOpenAdManager m = app.appOpenAdManager;

    /** The app comes to the foreground: an activity starts while none is started, then stops (setup() would idle). */
    private Activity foreground() {
        AppPrefs.prefs = null;
        return Robolectric.buildActivity(SplashLaunchActivity.class).create().start().stop().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstForegroundLoadsNextShowsAndDismissalLoadsTheNext() {
        foreground();
        idle();
        AppOpenAd ad = m.appOpenAd;
        assertNotNull(ad);
        assertFalse(m.isShowing);
        Activity shownOver = foreground();
        assertTrue(m.isShowing);
        // An unchanged callback after the third foreground shows that an ad already showing is not
        // shown again.
        Object callback = ad.content.callback;
        assertTrue(callback instanceof AppOpenDismissCallback);
        foreground();
        assertSame(callback, ad.content.callback);
        // currentActivity stays the activity the ad was shown over.
        assertSame(shownOver, app.currentActivity);
        idle();
        assertFalse(m.isShowing);
        assertNotNull(m.appOpenAd);
        assertNotSame(ad, m.appOpenAd);
    }

    @Test
    public void showFailureLoadsTheNextAndLoadFailureLeavesItLoadable() {
        foreground();
        idle();
        foreground();
        m.appOpenAd.content.callback.onFailedToShow(new LoadError("show failed"));
        assertNull(m.appOpenAd);
        assertFalse(m.isShowing);
        assertTrue(m.isLoading);
        // The failed load must reset isLoading; otherwise the next foreground would not start a
        // new load.
        new AppOpenLoadCallback(m).onAdFailedToLoad(new LoadError("No fill"));
        assertFalse(m.isLoading);
        foreground();
        assertTrue(m.isLoading);
    }
}
