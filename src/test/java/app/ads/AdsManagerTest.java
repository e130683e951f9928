/*
 * Exercises the roles AdsManager takes by constructor: building requests with no arguments,
 * handling overlay events with kind 5, handling connection results with kinds 6 and 7, and storing
 * colour-picker state through the shared instance. The singleton is cleared before each test, so
 * getInstance builds a new one bound to the test context.
 */
package app.ads;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import client.ClientConfig;
import client.RequestParams;
import client.ServiceClient;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.te;
import com.skydoves.colorpickerview.ColorPickerView;
import connection.ConnectionStatus;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import overlay.OverlayEvent;
import overlay.OverlayTracker;
import service.ConnectionFailedListener;
import v4.LoadRequest;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    /**
     * The test device id that the default request is expected to carry.
     */
    private static final String DEVICE = "B3EEABB8EE11C2BE770B684D95219ECB";

    @Before
    public void reset() {
        AdsManager.instance = null;
    }

    @Test
    public void requestKeepsTheTestDeviceUnlessEmulatorLiveAds() {
        // When _emulatorLiveAds is true, the device id must disappear from the test devices; when
        // it is false, the id stays. Either way the extras bundle is stored under the adapter's
        // class name.
        for (boolean live : new boolean[] {true, false}) {
            AdsManager builder = new AdsManager();
            // params is read once and checked after putEmulatorTestBundle, so the builder must
            // change this same params object.
            RequestParams params = new LoadRequest(builder).params;
            assertTrue(params.testDevices.contains(DEVICE));
            Bundle extras = new Bundle();
            extras.putBoolean("_emulatorLiveAds", live);
            builder.putEmulatorTestBundle(extras);
            assertEquals(!live, params.testDevices.contains(DEVICE));
            assertSame(extras, params.extras.getBundle(AdMobAdapter.class.getName()));
        }
    }

    @Test
    public void overlayCodesReportResetOrFailAndTokensReplace() {
        OverlayTracker tracker = new OverlayTracker();
        AdsManager manager = new AdsManager(5, tracker);
        // Five codes produce only four expected events, and with an empty token, tracker.token
        // stays null.
        for (int code : new int[] {8152, 8153, 8155, 8154, 8161}) {
            manager.handleOverlayEvent(new OverlayEvent(code, ""));
        }
        assertEquals(List.of("onLMDOverlayOpened", "onLMDOverlayClicked", "onLMDOverlayClose",
                "onLMDOverlayFailedToOpen{error=8161}"), tracker.events);
        assertNull(tracker.token);
        manager.handleOverlayEvent(new OverlayEvent(8154, "tok"));
        assertEquals("tok", tracker.token);
        // With the flag set, the second 8154 leaves the first token in place. The flag is reset
        // before the assertion so that later code sees the default.
        ClientConfig.instance.flags.put(te.z9, true);
        manager.handleOverlayEvent(new OverlayEvent(8154, "other"));
        ClientConfig.instance.flags.put(te.z9, false);
        assertEquals("tok", tracker.token);
        tracker.payload = "p";
        tracker.open = true;
        // Code 8157 clears the token and the payload and marks the overlay closed.
        manager.handleOverlayEvent(new OverlayEvent(8157, ""));
        assertNull(tracker.token);
        assertNull(tracker.payload);
        assertFalse(tracker.open);
    }

    @Test
    public void connectionResultRequestsServiceOrReportsFailure() {
        ServiceClient client = new ServiceClient();
        client.scopes.add("email");
        AdsManager manager = new AdsManager(6, client);
        // Status 0 requests the service with the client's own scope set, and status 4 without a
        // failure listener must not throw. Once a listener is set, the failure is reported once,
        // just as through kind 7's onConnectionFailed.
        manager.onResult(new ConnectionStatus(0));
        assertSame(client.scopes, client.requestedScopes);
        manager.onResult(new ConnectionStatus(4));
        List<ConnectionStatus> failed = new ArrayList<>();
        client.failedListener = failed::add;
        ConnectionStatus status = new ConnectionStatus(4);
        manager.onResult(status);
        new AdsManager(7, (ConnectionFailedListener) failed::add).onConnectionFailed(status);
        assertEquals(List.of(status, status), failed);
    }

    @Test
    public void pickerStateIsSavedUnderItsNameAndReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        AdsManager manager = AdsManager.getInstance(context);
        // State is written to the preferences file named after the package.
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), 0);
        ColorPickerView picker = new ColorPickerView();
        picker.color = 0xFF112233;
        picker.selectedPoint = new Point(3, 4);
        picker.alphaSlideBar = new ColorPickerView.Slider();
        picker.alphaSlideBar.selectedX = 7;
        // Without a preferenceName, nothing is written.
        manager.savePickerState(picker);
        assertTrue(prefs.getAll().isEmpty());
        picker.preferenceName = "wheel";
        manager.savePickerState(picker);
        assertEquals(7, prefs.getInt("wheel_SLIDER_ALPHA", 0));
        // The brightness key is written only once a brightness slider exists.
        assertFalse(prefs.contains("wheel_SLIDER_BRIGHTNESS"));
        picker.brightnessSlider = picker.alphaSlideBar;
        manager.savePickerState(picker);
        assertEquals(7, prefs.getInt("wheel_SLIDER_BRIGHTNESS", 0));
        assertEquals(0xFF112233, manager.getColorPreference("wheel"));
        assertEquals(new Point(3, 4), manager.getSelectorPoint("wheel", new Point(9, 9)));
        // -1 comes back when no colour is stored under the name.
        assertEquals(-1, manager.getColorPreference("none"));
        prefs.edit().putInt("half_SELECTOR_X", 5).commit();
        // With only X stored, the point takes the stored X and the default's Y, giving 5 and 9.
        assertEquals(new Point(5, 9), manager.getSelectorPoint("half", new Point(8, 9)));
    }
}
