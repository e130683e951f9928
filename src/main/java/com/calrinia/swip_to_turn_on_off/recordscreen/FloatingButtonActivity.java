/*
 * Floating-button settings: the spinner action, size and radius sliders, the left liquid switch
 * and the liquid colour are all restored from AppPrefs when the screen opens. A spinner choice is
 * saved immediately in onItemSelected as an index into actionNames. Slider, switch and colour-card
 * changes are handed to shared listener classes along with this activity. After the controls are
 * set up, a native ad is requested for layout_ad and an interstitial is loaded separately.
 */
package com.calrinia.swip_to_turn_on_off.recordscreen;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.cardview.widget.CardView;

import app.data.DependencyDao;

import app.ads.AdLoadCallback;
import app.ads.AdsManager;

import c5.f0_2;
import c5.j_2;
import c5.n_2;
import c5.o2_2;
import c5.p2_2;
import c5.p_2;

import com.calrinia.swip_to_turn_on_off.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.internal.ads.li;
import com.google.android.gms.internal.ads.ll;

import base.ViewClickListener;

import logging.AdsLogger;

import mobileads.MobileAdsInitializer;

import interstitial.InterstitialAdLoader;

import app.ui.handlers.LiquidCardClickListener;
import app.ui.handlers.LiquidSwitchListener;
import app.ui.handlers.MultiSeekBarListener;

import prefs.AppPrefs;

import v4.LoadRequest;

/**
 * Settings for the floating button: its action, size, corner radius, liquid switch and colour, all
 * stored through AppPrefs.prefs.
 */
public class FloatingButtonActivity  extends Activity implements AdapterView.OnItemSelectedListener {

    /**
     * Only the position in this array is stored under "left_action", so reordering or inserting
     * entries changes the meaning of values already saved. The 11 entries span indexes 0 to 10.
     */
    public static final String[] actionNames = new String[]{
            "None",                // Không có hành động nào được chọn
            "Back",                // Quay lại
            "Recent App",          // Ứng dụng gần đây
            "Quick setting",       // Cài đặt nhanh
            "Switch app",          // Chuyển đổi ứng dụng
            "Power menu",          // Menu nguồn
            "Volume up",           // Tăng âm lượng
            "volume down",         // Giảm âm lượng
            "Notification",        // Thông báo
            "Lock Screen",         // Khóa màn hình
            "Take screenshot",     // Chụp ảnh màn hình

    };
    public Spinner actionSpinner;

    public InterstitialAdLoader interstitialAd;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));

        setContentView(R.layout.layout_floating_button);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        actionSpinner = findViewById(R.id.spinner);

        // Tạo ArrayAdapter
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, actionNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        actionSpinner.setAdapter(adapter);
        actionSpinner.setOnItemSelectedListener(this);

        if (AppPrefs.prefs == null) {
            // This file is opened only if no other screen has already set the shared static.
            // Every screen opens "screen_record", so a screen Android restores first in a new
            // process reads the file the others wrote.
            AppPrefs.prefs = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        // The default of 9 selects "Lock Screen" when nothing has been saved yet.
        int actionPosition = AppPrefs.prefs.getInt("left_action", 9);
        // Spinner reports the initial selection through onItemSelected after layout, which writes
        // the same value back under "left_action".
        actionSpinner.setSelection(actionPosition);

        ImageView btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new ViewClickListener(6, this));


        SeekBar seekBar = findViewById(R.id.seebar_size_button);

        // The size slider is restored from the left-height percentage that AppPrefs computes, on a
        // 0 to 100 scale.
        int savedSizeFloatingBtn = AppPrefs.getLeftHeightPercent(this);

        seekBar.setMax(100);
        seekBar.setProgress(savedSizeFloatingBtn);
        // The two sliders share MultiSeekBarListener, told apart by 0 for size and 1 for radius.
        seekBar.setOnSeekBarChangeListener(new MultiSeekBarListener(0, this));

        int savedValueRadiusLeftFloattingBtn = AppPrefs.getLeftWidthPercent(this);
        SeekBar seekBarRadius = findViewById(R.id.seebar_radius);
        int savedValueRadiusRightFloattingBtn = AppPrefs.getRightWidthPercent(this);

        seekBarRadius.setMax(100);
        // The radius slider shows and starts from the left-side width percentage.
        seekBarRadius.setProgress(savedValueRadiusLeftFloattingBtn);
        seekBarRadius.setOnSeekBarChangeListener(new MultiSeekBarListener(1, this));

        Switch leftLiquidSwitch = findViewById(R.id.switch_left_liqid);
        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }

        // The switch defaults to on when the key has never been written. Its listener is attached
        // on the next line, after the restore, so restoring does not notify it.
        leftLiquidSwitch.setChecked(AppPrefs.prefs.getBoolean("show_liqid_left", true));
        leftLiquidSwitch.setOnCheckedChangeListener(new LiquidSwitchListener(3, this));

        // set color RIGHT FROM HERE!
        CardView cardColor = findViewById(R.id.cardPickColor);
        cardColor.setElevation(0.f); // Adjust this value as needed
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // stored liquid colour must be in a form it accepts.
        cardColor.setCardBackgroundColor(Color.parseColor(AppPrefs.getLiquidColor(this)));
        // The listener receives this card, so the card is the view it can recolour.
        cardColor.setOnClickListener(new LiquidCardClickListener(this, cardColor, 2));

        CardView adLayout = findViewById(R.id.layout_ad);

        // Ads are initialised before either ad loader below is built.
        MobileAdsInitializer.getInstance().initialize(this, null);

        // Build the native ad loader; the loaded ad is shown in adLayout.
        n_2 clientFactory = p_2.f.b;
        f0_2 adLoaderBuilder = (f0_2) new j_2(clientFactory, this, "YOUR_NATIVE_AD_UNIT_ID", new ll()).d(this, false);
        DependencyDao nativeAdCallback = new DependencyDao(this, adLayout, 11);
        try {
            // A RemoteException here is only logged. The loader is still built and the native
            // request still sent.
            adLoaderBuilder.v3(new li(1, nativeAdCallback));
        } catch (RemoteException e) {
            AdsLogger.logError("Failed to add google native ad listener", e);
        }

        AdLoader adLoader = null;
        try {
            // adLoader is assigned on both the normal and the fallback path, so loadAd below never
            // receives null.
            adLoader = new AdLoader(this, adLoaderBuilder.b());
        } catch (RemoteException e) {
            AdsLogger.logError("Failed to build AdLoader.", e);
            adLoader = new AdLoader(this, new o2_2(new p2_2()));
        }

        AdsManager requestBuilder = new AdsManager();
        adLoader.loadAd(new LoadRequest(requestBuilder));

        AdsManager requestBuilder2 = new AdsManager();

        // The interstitial uses its own request object and reports back to this activity through
        // AdLoadCallback.
        InterstitialAdLoader.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new LoadRequest(requestBuilder2), new AdLoadCallback(this, 1));

    }



    /**
     * position indexes actionNames. apply() updates the shared preferences in memory at once and
     * writes to disk later, so other screens reading AppPrefs.prefs see the new action
     * immediately.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor8 = AppPrefs.prefs.edit();
        editor8.putInt("left_action", position);
        editor8.apply();

    }

    /**
     * When nothing is selected, the stored "left_action" value is left as it is.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // Không thực hiện gì ở đây
    }


}
