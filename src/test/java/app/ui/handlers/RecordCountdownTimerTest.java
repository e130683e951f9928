package app.ui.handlers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.calrinia.swip_to_turn_on_off.R;
import com.calrinia.swip_to_turn_on_off.recordscreen.MainMenuActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class RecordCountdownTimerTest {
    @Before
    public void reset() {
        AppPrefs.prefs = null;
    }

    @Test
    public void countdownStoresTheCaptureResultAsJson() {
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        activity.findViewById(R.id.btn_start_record).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent capture = new Intent("capture.granted").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, capture);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(activity.countDownDialog);
        assertEquals(Activity.RESULT_OK, AppPrefs.prefs.getInt("resultCode", 0));
        JsonObject json = JsonParser.parseString(AppPrefs.prefs.getString("data", "{}")).getAsJsonObject();
        assertEquals("capture.granted", json.get("mAction").getAsString());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, json.get("mFlags").getAsInt());
    }
}
