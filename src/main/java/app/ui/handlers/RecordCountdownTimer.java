/*
 * Counts down before recording, showing the remaining seconds on a label each second. When it
 * finishes, it closes the countdown dialog and stores the result code and result Intent given at
 * construction in AppPrefs.prefs, the Intent serialized to JSON. It then records the current time
 * on the activity and schedules the activity's pending runnable one second later.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.calrinia.swip_to_turn_on_off.recordscreen.MainMenuActivity;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.JsonIOException;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.ToNumberPolicy;
import com.google.gson.ToNumberStrategy;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import json.Excluder;
import json.Gson;
import json.JsonFieldFilter;
import prefs.AppPrefs;

public final class RecordCountdownTimer extends CountDownTimer {
    public final MainMenuActivity activity;
    public final TextView label;
    public final Intent intent;
    public final int resultCode;

    public RecordCountdownTimer(MainMenuActivity activity, long startTime, TextView label, Intent intendData, int resultCode) {
        // The 1000 ms interval makes onTick fire about once per second until startTime runs out.
        super(startTime, 1000);
        this.activity = activity;
        this.label = label;
        this.intent = intendData;
        this.resultCode = resultCode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Only the seconds part is shown. For example, 65400 ms left gives 65 seconds, which shows
        // as "5" after the modulo.
        int seconds = (int) (millisUntilFinished / 1000);
        int minutes = seconds / 60;
        seconds = seconds % 60;
        String time = "" + String.format("%01d", seconds);
        this.label.setText(time);
    }

    @Override
    public void onFinish() {
        // The dismiss and clearing are wrapped so that a dialog that is null or already gone does
        // not stop the rest of onFinish. The field is cleared only if dismiss returns normally.
        try {
            activity.countDownDialog.dismiss();
            activity.countDownDialog = null;
        } catch (Exception e1) {
            // ignored
        }
        String timeStamp = new SimpleDateFormat(
                "yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date(System.currentTimeMillis())).replace(" ", "");
        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = AppPrefs.prefs.edit();
        editor.putInt("resultCode", resultCode);
        // Without an Intent only the result code is stored, and any earlier "data" string stays as
        // it was.
        if (intent != null) {
            Excluder baseExcluder = Excluder.DEFAULT;
            LongSerializationPolicy policy = LongSerializationPolicy.DEFAULT;
            FieldNamingStrategy namingStrategy = FieldNamingPolicy.IDENTITY;
            ToNumberStrategy objectNumberStrategy = ToNumberPolicy.DOUBLE;
            ToNumberStrategy numberStrategy = ToNumberPolicy.LAZILY_PARSED_NUMBER;
            JsonFieldFilter fieldFilter = new JsonFieldFilter();
            // The filter lists are copied before the field filter is added, so Excluder.DEFAULT
            // keeps its own lists unchanged.
            Excluder excluder = baseExcluder.clone();
            List serializationFilters = baseExcluder.serializationStrategies;
            ArrayList serializationCopy = new ArrayList<>(serializationFilters);
            excluder.serializationStrategies = serializationCopy;
            serializationCopy.add(fieldFilter);
            List deserializationFilters = baseExcluder.deserializationStrategies;
            ArrayList deserializationCopy = new ArrayList<>(deserializationFilters);
            excluder.deserializationStrategies = deserializationCopy;
            deserializationCopy.add(fieldFilter);
            Map emptyAdapters = Collections.emptyMap();
            List emptyFactories = Collections.emptyList();
            Gson gson = new Gson(excluder, namingStrategy, emptyAdapters, true, true, policy, emptyFactories, objectNumberStrategy, numberStrategy);
            Class intentClass = intent.getClass();
            StringWriter writer = new StringWriter();
            try {
                // keeps the IOException handler below reachable
                if (false) {
                    throw (IOException) null;
                }
                // Nulls are left out of the JSON, and non-lenient mode makes the writer reject
                // values JSON does not allow, such as NaN.
                JsonWriter jsonWriter = new JsonWriter(writer);
                jsonWriter.setHtmlSafe(gson.htmlSafe);
                jsonWriter.setLenient(false);
                jsonWriter.setSerializeNulls(false);
                gson.toJson(intent, intentClass, jsonWriter);
            } catch (IOException e1) {
                // Rethrown as JsonIOException, which is unchecked, so onFinish needs no throws clause.
                throw new JsonIOException(e1);
            }
            // The JSON string goes into the same editor as "resultCode", so both are written by
            // one apply.
            editor.putString("data", writer.toString());
        }
        editor.apply();
        activity.timestamp = System.currentTimeMillis();
        // Removing pending posts first keeps a single scheduled run even if onFinish runs again
        // before it fires.
        activity.uiHandler.removeCallbacks(activity.pendingRunnable);
        activity.uiHandler.postDelayed(activity.pendingRunnable, 1000);
    }
}
