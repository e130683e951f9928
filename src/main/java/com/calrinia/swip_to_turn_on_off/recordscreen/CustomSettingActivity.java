/*
 * Screen-recording settings that switch between a quick mode and a custom mode. The mode is stored
 * as the int "mode_setting_record": 1 means quick, and any other value means custom. onCreate
 * restores the HD radio choice and the quick-audio switch from AppPrefs.prefs and attaches their
 * listeners. It then looks up the three layouts, hands a RecordSettingsFragment to a fragment
 * transaction for the custom container, and applies the saved mode last, because the mode methods
 * need those fields to be set. The nested fragment inflates R.xml.pref_main, registers itself on
 * each list preference it finds, and passes each one a value derived from the default shared
 * preferences.
 */
package com.calrinia.swip_to_turn_on_off.recordscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.fragment.app.l0;
import androidx.fragment.app.u_2;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.calrinia.swip_to_turn_on_off.R;

import base.ViewClickListener;
import e.n_2;

import app.ui.handlers.RecordToggleListener;
import app.ui.handlers.ResolutionGroupListener;

import prefs.AppPrefs;

import t1.a0_2;
import t1.m_2;
import t1.s_2;
import t1.w_2;

public class CustomSettingActivity extends n_2  {

    /**
     * These switches are found in onCreate and checked or unchecked by setQuickMode and
     * setCustomMode to mirror the saved mode.
     */
    public Switch switchQuickSetting, switchCustomSetting, switchRecordAudio;
    /**
     * All three layouts must be looked up before either mode method runs, because both methods
     * dereference them.
     */
    public LinearLayout layoutDefSetting, layoutAudioQuickSetting, layoutCustomSetting;

    /**
     * Selects custom mode by saving 2 and then updating the views. The quick-settings layouts are
     * hidden and the custom container is shown.
     */
    public final void setCustomMode(){
        try{

            if (AppPrefs.prefs == null) {
                AppPrefs.prefs = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }

            SharedPreferences.Editor  editor = AppPrefs.prefs.edit();

            // The mode is written before any view is touched, so a thrown exception, which the
            // catch discards, still leaves the new mode saved. apply() updates memory at once and
            // writes to disk later.
            editor.putInt("mode_setting_record", 2);
            editor.apply();
            // CompoundButton.setChecked notifies the RecordToggleListener attached in onCreate
            // whenever the checked state actually changes.
            switchQuickSetting.setChecked(false);
            switchCustomSetting.setChecked(true);
            setDisableLayout(layoutDefSetting);
            setDisableLayout(layoutAudioQuickSetting);
            layoutCustomSetting.setVisibility(View.VISIBLE);
            setEnableLayout(null);
            setEnableLayout(null);
            setEnableLayout(null);
            setEnableLayout(null);
            setEnableLayout(null);
            setEnableLayout(null);
            setEnableLayout(null);
            setEnableLayout(null);
            setEnableLayout(null);
            setEnableLayout(null);
            setEnableLayout(null);

        }catch(Exception e){
        }
    }

    /**
     * Selects quick mode by saving 1, checking only the quick switch, hiding the custom container
     * and showing the definition and quick-audio layouts.
     */
    public final void setQuickMode(){
        try{

            if (AppPrefs.prefs == null) {
                AppPrefs.prefs = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }

            SharedPreferences.Editor  editor = AppPrefs.prefs.edit();
            editor.putInt("mode_setting_record", 1);
            editor.apply();
            switchQuickSetting.setChecked(true);
            switchCustomSetting.setChecked(false);
            // The custom container is hidden with GONE, so it takes no space while quick mode is
            // active.
            layoutCustomSetting.setVisibility(View.GONE);
            setEnableLayout(layoutDefSetting);
            setEnableLayout(layoutAudioQuickSetting);
            setDisableLayout(null);
            setDisableLayout(null);
            setDisableLayout(null);
            setDisableLayout(null);
            setDisableLayout(null);
            setDisableLayout(null);
            setDisableLayout(null);
            setDisableLayout(null);
            setDisableLayout(null);
            setDisableLayout(null);
            setDisableLayout(null);

        }catch (Exception e){
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.parseColor("#f2f2f2"));
        getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
        setContentView(R.layout.hd_capture_setting);

        ImageView btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new ViewClickListener(5, this));

        switchQuickSetting = findViewById(R.id.btn_quick_setting);
        switchCustomSetting = findViewById(R.id.btn_custom_setting);

        // These listeners are attached before the saved mode is applied at the end of onCreate, so
        // the setChecked calls made by the mode methods reach them.
        switchQuickSetting.setOnCheckedChangeListener(new RecordToggleListener(this, 0));
        switchCustomSetting.setOnCheckedChangeListener(new RecordToggleListener(this, 1));

        RadioGroup radioGroup = findViewById(R.id.radioGroup);
        // The group listener is attached before the saved choice is restored below, so checking a
        // radio button here also notifies it.
        radioGroup.setOnCheckedChangeListener(new ResolutionGroupListener(this));

        // Liên kết các RadioButton từ XML
        RadioButton radioOption1 = findViewById(R.id.radioOption1);
        RadioButton radioOption2 = findViewById(R.id.radioOption2);

        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor1 = AppPrefs.prefs.edit();
        // The default is false, so on first run radioOption1 is checked. A stored true selects
        // radioOption2.
        boolean isHD = AppPrefs.prefs.getBoolean("hd_record", false);

        if(isHD){
            radioOption1.setChecked(false);
            radioOption2.setChecked(true);
        }else{
            radioOption1.setChecked(true);
            radioOption2.setChecked(false);
        }

        switchRecordAudio = findViewById(R.id.check_record_audio_quick);
        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }

       SharedPreferences.Editor editor = AppPrefs.prefs.edit();
        // Quick audio recording defaults to on when the key has never been written.
        boolean isAudioQuick = AppPrefs.prefs.getBoolean("audio_quick_record", true);

        if(isAudioQuick){
            switchRecordAudio.setChecked(true);
        }else{
            switchRecordAudio.setChecked(false);
        }


        // This listener is attached only after the saved state is restored, so restoring the
        // switch does not notify it.
        switchRecordAudio.setOnCheckedChangeListener(new RecordToggleListener(this, 2));

       layoutDefSetting = findViewById(R.id.layout_difinition);
        layoutAudioQuickSetting = findViewById(R.id.layout_audio_quick);
        layoutCustomSetting = findViewById(R.id.layout_custom_setting);

        u_2 activity = (u_2) this.y.k;
        l0 manager = activity.H;
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
        RecordSettingsFragment settingsFragment =  new RecordSettingsFragment();
        // The fragment is given with the id of layout_custom_setting, the same container that the
        // mode methods show or hide.
        transaction.e(R.id.layout_custom_setting, settingsFragment,null, 2);
        transaction.d(false);

        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor3 = AppPrefs.prefs.edit();

        // The default is 1, so first run opens in quick mode. Any other stored value, including 2,
        // selects custom mode.
        int savedModeRecord = AppPrefs.prefs.getInt("mode_setting_record", 1);
        if(savedModeRecord == 1){
            setQuickMode();
        }else{
            setCustomMode();
        }



    }



    /**
     * Requires a non-null view. It turns off clicks, dims the view to 0.3 alpha and removes it
     * from layout with GONE.
     */
    public void setDisableLayout(View layout){
        layout.setClickable(false);
        layout.setAlpha(0.3f);
        layout.setVisibility(View.GONE);
    }

    /**
     * Reverses setDisableLayout: the view becomes clickable, fully opaque and VISIBLE. It also
     * requires a non-null view.
     */
    public void setEnableLayout(View layout){
        layout.setClickable(true);
        layout.setAlpha(1f);
        layout.setVisibility(View.VISIBLE);
    }


    /**
     * Fragment containing the custom recording settings.
     */
    public static class RecordSettingsFragment extends s_2
            implements m_2 {

        /**
         * Allows the user to set the dimensions for capturing video.
         */
        public ListPreference videoResolutionPref;

        /**
         * Allows the user to set the source to use for audio recording.
         */
        public ListPreference audioSourcePref;

        /**
         * Allows the user to set the encoder capturing video.
         */
        public ListPreference videoEncoderPref;

        /**
         * Allows the user to set the desired frame rate.
         */
        public ListPreference videoFpsPref;

        /**
         * Allows the user to set the desired bit rate.
         */
        public ListPreference videoBitratePref;

        /**
         * Allows the user to set the video output format.
         */
        public ListPreference outputFormatPref;

        /**
         * Indicates whether audio recording should be used.
         */
        public SwitchPreference recordAudioPref;

        /**
         * Runs after the base fragment's creation step. It inflates R.xml.pref_main into the
         * preference screen, looks up the seven preferences by their resource key strings, and
         * fills their displayed values from stored settings.
         */
        @Override
        public final void w(Bundle savedInstanceState) {
            super.w(savedInstanceState);

            // The preference manager is set up by the base fragment.
            a0_2 prefManager = d0;
            // Everything below reads d0, so the method stops with a RuntimeException if the base
            // call left it null.
            if (prefManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }

            // Load the prefs from an XML resource.
            Context context = N();
            PreferenceScreen prefs = d0.g;
            // e is set to true here and back to false only after inflation, k and the apply on d
            // have run.
            prefManager.e = true;

            final int resourceId = R.xml.pref_main;

            // Inflate the XML file that defines the preferences, adding the prefs defined in it.
            w_2 inflater = new w_2(context, prefManager);
            XmlResourceParser parser = context.getResources().getXml(resourceId);
            try {
                // The finally block closes the parser even when inflation throws.
                prefs = (PreferenceScreen) inflater.c(parser, prefs);
            } finally {
                parser.close();
            }

            prefs.k(prefManager);
            if (prefManager.d != null) {
                prefManager.d.apply();
            }
            prefManager.e = false;

            // This is a reference comparison. Only when inflation returns a different screen
            // object is the old one given n() and replaced.
            boolean hasDifferentPrefs = prefs != d0.g;
            if (hasDifferentPrefs) {
                if (d0.g != null) {
                    d0.g.n();
                }
                d0.g = prefs;
            }



            if (hasDifferentPrefs) {
                f0 = true;
                // Message 1 is posted only when g0 is set and no such message is already queued,
                // so repeated calls leave at most one message pending.
                if (g0) {
                    Handler handler = i0;
                    if (!handler.hasMessages(1)) {
                        handler.obtainMessage(1).sendToTarget();
                    }
                }
            }

            recordAudioPref =
                    (SwitchPreference) S(r(R.string.key_record_audio));

            // Each list preference registers this fragment as n only when the lookup found it. A
            // null result leaves the field null.
            audioSourcePref = (ListPreference) S(r(R.string.key_audio_source));
            if (audioSourcePref != null) {
                audioSourcePref.n = this;
            }

            videoEncoderPref = (ListPreference) S(r(R.string.key_video_encoder));
            if (videoEncoderPref != null) {
                videoEncoderPref.n = this;
            }

            videoResolutionPref = (ListPreference) S(r(R.string.key_video_resolution));
            if (videoResolutionPref != null) {
                videoResolutionPref.n = this;
            }

            videoFpsPref = (ListPreference) S(r(R.string.key_video_fps));
            if (videoFpsPref != null) {
                videoFpsPref.n = this;
            }

            videoBitratePref = (ListPreference) S(r(R.string.key_video_bitrate));
            if (videoBitratePref != null) {
                videoBitratePref.n = this;
            }

            outputFormatPref = (ListPreference) S(r(R.string.key_output_format));
            if (outputFormatPref != null) {
                outputFormatPref.n = this;
            }



            // Init displayed values to reflect current settings.
            if (i() != null) {
                // The stored values are read from the default shared preferences of i(). They are
                // skipped entirely when i() is null.
                SharedPreferences sharedPrefs = a0_2.a(i());

                String currVideoEncoder =
                        sharedPrefs.getString("key_video_encoder",
                                null);

                String currVideoResolution =
                        sharedPrefs.getString("key_video_resolution", null);

                boolean shouldRecordAudio =
                        sharedPrefs.getBoolean("key_record_audio",
                                true);
                String currAudioSource =
                        sharedPrefs.getString("key_audio_source", null);

                String currVideoFps =
                        sharedPrefs.getString("key_video_fps", null);

                String currVideoBitrate =
                        sharedPrefs.getString("key_video_bitrate", null);

                String currOutputFormat =
                        sharedPrefs.getString("key_output_format", null);

                recordAudioPref.x(shouldRecordAudio);

                // For each list preference, a stored value is passed to z as the c0 element at the
                // index x returns for it. When no value is stored, the string under key u from the
                // preference's own default preferences is used instead, falling back to "".
                audioSourcePref.z(currAudioSource != null
                        ? audioSourcePref.c0[audioSourcePref
                        .x(currAudioSource)] : a0_2.a(audioSourcePref.j).getString(
                        audioSourcePref.u, ""));

                videoEncoderPref.z(currVideoEncoder != null
                        ? videoEncoderPref.c0[
                        videoEncoderPref.x(currVideoEncoder)]
                        : a0_2.a(videoEncoderPref.j).getString(videoEncoderPref.u,
                        ""));

                videoResolutionPref.z(currVideoResolution != null
                        ? videoResolutionPref.c0[videoResolutionPref.x(currVideoResolution)]
                        : a0_2.a(videoResolutionPref.j).getString(videoResolutionPref.u, ""));

                videoFpsPref.z(currVideoFps != null
                        ? videoFpsPref.c0[
                        videoFpsPref.x(currVideoFps)]
                        : a0_2.a(videoFpsPref.j).getString(videoFpsPref.u,
                        ""));

                videoBitratePref.z(currVideoBitrate != null
                        ? videoBitratePref.c0[
                        videoBitratePref.x(currVideoBitrate)]
                        : a0_2.a(videoBitratePref.j).getString(videoBitratePref.u, ""));

                outputFormatPref.z(currOutputFormat != null
                        ? outputFormatPref.c0[
                        outputFormatPref.x(currOutputFormat)]
                        : a0_2.a(outputFormatPref.j).getString(
                        outputFormatPref.u, ""));

            }
        }

        /**
         * Intentionally empty; nothing extra runs here.
         */
        @Override
        public final void T() {
        }

    }

}
