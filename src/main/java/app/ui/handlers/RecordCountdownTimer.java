package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.fragment.app.q_2;

import com.calrinia.swip_to_turn_on_off.recordscreen.MainMenuActivity;

import j7.a0_2;
import j7.n_2;
import j7.t_2;
import j7.v_2;
import j7.w_2;
import j7.x_2;

import java.io.IOException;
import java.io.StringWriter;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import json.JsonFieldFilter;
import prefs.AppPrefs;

/**
 * Ticks once a second to update the countdown label. When it finishes, it saves resultCode and the
 * serialized intent, then schedules pendingRunnable.
 */
public final class RecordCountdownTimer extends CountDownTimer {
    public final MainMenuActivity activity;
    public final TextView label;
    public final Intent intent;
    public final int resultCode;

    public RecordCountdownTimer(MainMenuActivity activity, long startTime, TextView label, Intent intendData, int resultCode) {
        super(startTime, 1000);
        this.activity = activity;
        this.label = label;
        this.intent = intendData;
        this.resultCode = resultCode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Only seconds within the minute are shown: 2500 ms left gives 2.
        int seconds = (int) (millisUntilFinished / 1000);
        int minutes = seconds / 60;
        seconds = seconds % 60;
        String time = "" + String.format("%01d", seconds);
        this.label.setText(time);
    }

    @Override
    public void onFinish() {
        // The dialog may already be gone or null; the exception is swallowed, and countDownDialog
        // is not reset in that case.
        try {
            activity.countDownDialog.dismiss();
            activity.countDownDialog = null;
        } catch (Exception e1) {
            // ignored
        }
        int defaultInt = MainMenuActivity.DEFAULT_INT;
        String timeStamp = new SimpleDateFormat(
                "yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date(System.currentTimeMillis())).replace(" ", "");
        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = activity.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = AppPrefs.prefs.edit();
        // resultCode is always written, while "data" is written only when an intent was given.
        editor.putInt("resultCode", resultCode);
        if (intent != null) {
            l7.e_2 baseExcluder = l7.e_2.l;
            t_2 policy = v_2.DEFAULT;
            j7.a_2 namingStrategy = j7.h_2.IDENTITY;
            HashMap adapterMap = new HashMap<>();
            ArrayList factories = new ArrayList<>();
            ArrayList hierarchyFactories = new ArrayList<>();
            int dateStyle = n_2.h;
            w_2 objectNumberStrategy = a0_2.DOUBLE;
            x_2 numberStrategy = a0_2.LAZILY_PARSED_NUMBER;
            JsonFieldFilter fieldFilter = new JsonFieldFilter();
            // Fresh list copies are assigned, so fieldFilter is added to the copies and never to
            // baseExcluder's own lists.
            l7.e_2 excluder = baseExcluder.clone();
            List serializationFilters = baseExcluder.j;
            ArrayList serializationCopy = new ArrayList<>(serializationFilters);
            excluder.j = serializationCopy;
            serializationCopy.add(fieldFilter);
            List deserializationFilters = baseExcluder.k;
            ArrayList deserializationCopy = new ArrayList<>(deserializationFilters);
            excluder.k = deserializationCopy;
            deserializationCopy.add(fieldFilter);
            int size = factories.size();
            int capacity = hierarchyFactories.size() + size + 3;
            ArrayList allFactories = new ArrayList<>(capacity);
            allFactories.addAll(factories);
            Collections.reverse(allFactories);
            ArrayList reversedHierarchy = new ArrayList<>(hierarchyFactories);
            Collections.reverse(reversedHierarchy);
            allFactories.addAll(reversedHierarchy);
            boolean sqlTypesAvailable = n7.e_2.a;
            // built with the field filter; the instance below writes the output with the same excluder
            new n_2(excluder, namingStrategy, adapterMap, true, true, policy, allFactories, objectNumberStrategy, numberStrategy);
            Map emptyAdapters = Collections.emptyMap();
            Collections.emptyList();
            Collections.emptyList();
            List emptyFactories = Collections.emptyList();
            n_2 gson = new n_2(excluder, namingStrategy, emptyAdapters, true, true, policy, emptyFactories, objectNumberStrategy, numberStrategy);
            // Serializes using the intent's runtime class.
            Class intentClass = intent.getClass();
            StringWriter writer = new StringWriter();
            try {
                // keeps the IOException handler below reachable
                if (false) {
                    throw (IOException) null;
                }
                p7.a_2 jsonWriter = new p7.a_2(writer);
                jsonWriter.o = gson.g;
                jsonWriter.n = false;
                jsonWriter.q = false;
                gson.c(intent, intentClass, jsonWriter);
            } catch (IOException e1) {
                // Rethrown as q_2, which onFinish can throw without a throws clause, so it must be
                // unchecked.
                throw new q_2(e1);
            }
            editor.putString("data", writer.toString());
        }
        // One apply commits resultCode and data together.
        editor.apply();
        activity.timestamp = System.currentTimeMillis();
        // Removing before posting keeps at most one pending run, about 1 second after the
        // countdown ends.
        activity.uiHandler.removeCallbacks(activity.pendingRunnable);
        activity.uiHandler.postDelayed(activity.pendingRunnable, 1000);
    }
}
