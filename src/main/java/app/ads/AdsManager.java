/*
 * Serves several unrelated roles, selected by what the untyped store field holds and which
 * constructor set it. These are ad request parameters, a SharedPreferences file for color picker
 * state, a MainMenuActivity for the switch menu, or the signal, service-client, overlay and
 * connection objects used by the callback methods. Each method casts store to the type it needs,
 * so calling a method on an instance built for another role throws ClassCastException. The
 * no-argument constructor supplies request parameters to LoadRequest. getInstance keeps one
 * preferences-backed instance for the process.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import client.ClientConfig;
import client.RequestParams;

import com.calrinia.swip_to_turn_on_off.PermissionChecks;
import com.calrinia.swip_to_turn_on_off.R;
import com.calrinia.swip_to_turn_on_off.recordscreen.MainMenuActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.te;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.skydoves.colorpickerview.ColorPickerView;

import api.FailureHandler;

import base.StringUtil;

import connection.ConnectionStatus;

import app.dialog.TutorialDialog;

import app.ui.handlers.AccessibilityDialogListener;

import logging.AdsLogger;

import metrics.MetricsReporter;

import overlay.OverlayEvent;
import overlay.OverlayTracker;

import picker.PickerCallback;

import prefs.AppPrefs;

import runtime.AdsRuntime;

import service.ConnectionFailedListener;
import service.ResultListener;
import client.ServiceClient;

import com.google.common.util.concurrent.FutureCallback;

import signals.SignalCollector;
import signals.WebViewResult;

import toggle.ToggleCallback;

import java.util.HashMap;

public final class AdsManager implements ToggleCallback, FutureCallback, ResultListener, FailureHandler, ConnectionFailedListener, PickerCallback {
    /**
     * Created on the first getInstance call using that call's context; later calls return it no
     * matter which context they pass.
     */
    public static AdsManager instance;
    public int type;
    /**
     * The object every method casts. Its type is set by the constructor: RequestParams for the
     * no-argument one, SharedPreferences for the Context one, the argument for the general and
     * toggle-group ones, and null for the SwipeDismissBehavior one.
     */
    public Object store;

    public AdsManager() {
        this.type = 2;
        // Request parameters with the emulator registered as a test device
        RequestParams builder = new RequestParams();
        this.store = builder;
        builder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
    }

    @Override
    public final void onFailure(Throwable th) {
        AdsRuntime.instance.errorReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", th);
        SignalCollector signalCollector = (SignalCollector) this.store;
        // Emits an "sgf" metric with the exception message as sgf_reason; getMessage can return
        // null, and that value is passed through as is.
        MetricsReporter.report(signalCollector.reporter, signalCollector.source, "sgf", new Pair<>("sgf_reason", th.getMessage()));
        AdsLogger.logError("Failed to initialize webview for loading SDKCore. ", th);
    }

    /**
     * Pure delegation: store must itself be a ConnectionFailedListener on instances that receive
     * this call.
     */
    @Override
    public final void onConnectionFailed(ConnectionStatus status) {
        ((ConnectionFailedListener) this.store).onConnectionFailed(status);
    }

    @Override
    public final void onResult(ConnectionStatus status) {
        // Only status code 0 counts as success; any other code goes to the client's
        // failedListener, and is dropped when that listener is null.
        boolean success = status.code == 0;
        ServiceClient client = (ServiceClient) this.store;
        if (success) {
            client.requestService(null, client.getScopes());
        } else {
            ConnectionFailedListener listener = client.failedListener;
            if (listener != null) {
                listener.onConnectionFailed(status);
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        WebViewResult result = (WebViewResult) obj;
        AdsLogger.logInfo("Initialized webview successfully for SDKCore.");
    }

    public final void putEmulatorTestBundle(Bundle bundle) {
        RequestParams params = (RequestParams) this.store;
        // The AdMobAdapter class name is the extras key, so the bundle is attached to that
        // adapter's extras.
        String name = AdMobAdapter.class.getName();
        params.extras.putBundle(name, bundle);
        // Live ads on the emulator: stop treating it as a test device
        if (bundle.getBoolean("_emulatorLiveAds")) {
            params.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
    }

    public final int getColorPreference(String str) {
        // Returns -1 when nothing was saved under str + "_COLOR", the key savePickerState writes.
        // -1 is also the int for opaque white (0xFFFFFFFF), so a saved white reads the same as no
        // saved color.
        return ((SharedPreferences) this.store).getInt(str + "_COLOR", -1);
    }

    public final Point getSelectorPoint(String str, Point point) {
        // Reads the coordinates savePickerState stored under str + "_SELECTOR_X" and
        // "_SELECTOR_Y", falling back to point for each missing key separately. For example, with
        // only X saved as 40 and a default of (10, 20), the result is (40, 20).
        return new Point(((SharedPreferences) this.store).getInt(StringUtil.concat(str, "_SELECTOR_X"), point.x), ((SharedPreferences) this.store).getInt(StringUtil.concat(str, "_SELECTOR_Y"), point.y));
    }

    /**
     * true shows the tutorial while the service is off, else enables both sides and restores vibrate
     * and sound from AppPrefs; false disables, dims to alpha 0.5 and unchecks all four switches.
     */
    public final void setAdMenuEnabled(boolean enabled) {
        if (enabled) {
            MainMenuActivity mainMenuActivity = (MainMenuActivity) this.store;
            // Without the accessibility service, show the tutorial dialog instead
            if (!PermissionChecks.isServiceEnabled(mainMenuActivity)) {
                mainMenuActivity.getResources().getDrawable(R.drawable.bg_defalut);
                AccessibilityDialogListener accessibilityDialogListener = new AccessibilityDialogListener(mainMenuActivity, 0);
                AccessibilityDialogListener  accessibilityDialogListener2 = new AccessibilityDialogListener(mainMenuActivity, 1);
                mainMenuActivity.helper = new TutorialDialog(mainMenuActivity, accessibilityDialogListener, accessibilityDialogListener2);
                mainMenuActivity.helper.show();
                return;
            }
            MainMenuActivity mainMenuActivity2 = (MainMenuActivity) this.store;
            mainMenuActivity2.leftLayout.setEnabled(true);
            mainMenuActivity2.rightLayout.setEnabled(true);
            mainMenuActivity2.leftLayout.setAlpha(1.0f);
            mainMenuActivity2.rightLayout.setAlpha(1.0f);
            mainMenuActivity2.vibrateLayout.setAlpha(1.0f);
            mainMenuActivity2.soundLayout.setAlpha(1.0f);
            mainMenuActivity2.leftSwitch.setChecked(true);
            mainMenuActivity2.rightSwitch.setChecked(true);
            mainMenuActivity2.vibrateLayout.setEnabled(true);
            if (!AppPrefs.isVibrateEnabled(mainMenuActivity2)) {
                mainMenuActivity2.vibrateSwitch.setChecked(false);
            } else {
                mainMenuActivity2.vibrateSwitch.setChecked(true);
            }
            if (!AppPrefs.isSoundEnabled(mainMenuActivity2)) {
                mainMenuActivity2.soundSwitch.setChecked(false);
                return;
            } else {
                mainMenuActivity2.soundSwitch.setChecked(true);
                return;
            }
        }
        MainMenuActivity mainMenuActivity3 = (MainMenuActivity) this.store;
        mainMenuActivity3.leftLayout.setEnabled(false);
        mainMenuActivity3.rightLayout.setEnabled(false);
        mainMenuActivity3.vibrateLayout.setEnabled(false);
        mainMenuActivity3.leftLayout.setAlpha(0.5f);
        mainMenuActivity3.rightLayout.setAlpha(0.5f);
        mainMenuActivity3.vibrateLayout.setAlpha(0.5f);
        mainMenuActivity3.soundLayout.setAlpha(0.5f);
        mainMenuActivity3.leftSwitch.setChecked(false);
        mainMenuActivity3.rightSwitch.setChecked(false);
        mainMenuActivity3.vibrateSwitch.setChecked(false);
        mainMenuActivity3.soundSwitch.setChecked(false);
        AppPrefs.setEnabled(mainMenuActivity3, true);
    }

    public final void savePickerState(ColorPickerView colorPickerView) {
        // A picker without a preference name saves nothing, since every key is built from that
        // name.
        if (colorPickerView == null || colorPickerView.getPreferenceName() == null) {
            return;
        }
        String preferenceName = colorPickerView.getPreferenceName();
        int color = colorPickerView.getColor();
        SharedPreferences sharedPreferences = (SharedPreferences) this.store;
        // Each value goes through its own editor and apply(), which writes to disk asynchronously.
        // The keys are name + "_COLOR", "_SELECTOR_X" and "_SELECTOR_Y", plus "_SLIDER_ALPHA" and
        // "_SLIDER_BRIGHTNESS" only when those sliders exist.
        sharedPreferences.edit().putInt(preferenceName + "_COLOR", color).apply();
        Point selectedPoint = colorPickerView.getSelectedPoint();
        sharedPreferences.edit().putInt(StringUtil.concat(preferenceName, "_SELECTOR_X"), selectedPoint.x).apply();
        sharedPreferences.edit().putInt(StringUtil.concat(preferenceName, "_SELECTOR_Y"), selectedPoint.y).apply();
        if (colorPickerView.getAlphaSlideBar() != null) {
            int selectedX = colorPickerView.getAlphaSlideBar().getSelectedX();
            sharedPreferences.edit().putInt(preferenceName + "_SLIDER_ALPHA", selectedX).apply();
        }
        if (colorPickerView.getBrightnessSlider() != null) {
            int selectedX2 = colorPickerView.getBrightnessSlider().getSelectedX();
            sharedPreferences.edit().putInt(preferenceName + "_SLIDER_BRIGHTNESS", selectedX2).apply();
        }
    }

    public final void handleOverlayEvent(OverlayEvent event) {
        OverlayTracker tracker = (OverlayTracker) this.store;
        String str = event.token;
        // A non-empty event.token replaces the token unless the te.z9 flag is true.
        if (!TextUtils.isEmpty(str) && !((Boolean) ClientConfig.instance.flags.get(te.z9)).booleanValue()) {
            tracker.token = str;
        }
        // Codes 8152, 8153 and 8155 become named overlay events, and 8157 resets token, payload
        // and open. Codes 8160 to 8162 report a failed open with the code as text, e.g. 8161 gives
        // {"error": "8161"}. Any other code changes nothing beyond the token update above.
        switch (event.code) {
            case 8152:
                tracker.notifyEvent("onLMDOverlayOpened");
                return;
            case 8153:
                tracker.notifyEvent("onLMDOverlayClicked");
                return;
            case 8155:
                tracker.notifyEvent("onLMDOverlayClose");
                return;
            case 8157:
                // Runs after the token update above, so a token carried by an 8157 event is
                // cleared as well.
                tracker.token = null;
                tracker.payload = null;
                tracker.open = false;
                return;
            case 8160:
            case 8161:
            case 8162:
                HashMap hashMap = new HashMap();
                hashMap.put("error", String.valueOf(event.code));
                tracker.notifyEventWithParams("onLMDOverlayFailedToOpen", hashMap);
                return;
            default:
                return;
        }
    }

    /**
     * Takes the tag and store as given, with no check that store matches what later method calls
     * will cast it to.
     */
    public AdsManager(int i, Object obj) {
        this.type = i;
        this.store = obj;
    }

    public AdsManager(Context context) {
        this.type = 14;
        // The preferences file is named after the package and opened in private mode;
        // getColorPreference, getSelectorPoint and savePickerState all read and write it.
        this.store = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Type 13: sets the alpha start and end swipe distances to 0.1 and 0.6, both already inside the
     * 0..1 clamp, and the swipe direction to 0; store stays null.
     */
    public AdsManager(SwipeDismissBehavior swipeDismissBehavior) {
        this.type = 13;
        swipeDismissBehavior.alphaStartSwipeDistance = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        swipeDismissBehavior.alphaEndSwipeDistance = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        swipeDismissBehavior.swipeDirection = 0;
    }

    public AdsManager(MaterialButtonToggleGroup materialButtonToggleGroup) {
        this(11, materialButtonToggleGroup);
    }

    /**
     * The package name is the same for every context of the app, so whichever context arrives
     * first yields the same preferences file.
     */
    public static AdsManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdsManager(context);
        }
        return instance;
    }
}
