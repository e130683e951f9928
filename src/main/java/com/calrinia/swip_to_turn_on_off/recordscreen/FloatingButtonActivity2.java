/*
 * Lets the user configure the right swipe handle. Each control is seeded from the shared
 * preferences and writes its changes back, either through this activity as spinner listener or
 * through small listener objects told by kind that they serve the right side. The screen also
 * loads a native ad into the ad card and an interstitial, which AdLoadCallback kind 2 stores in
 * interstitialAd. The back button's ViewClickListener kind 7 then shows that interstitial, or
 * finishes at once when none is loaded.
 */
package com.calrinia.swip_to_turn_on_off.recordscreen;

import android.app.Activity;
import android.content.Context;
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

import app.ads.AdLoadCallback;
import app.ads.AdsManager;
import app.data.DependencyDao;
import app.ui.handlers.LiquidCardClickListener;
import app.ui.handlers.LiquidSwitchListener;
import app.ui.handlers.SwipeSizeSeekListener;

import base.ViewClickListener;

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

import interstitial.InterstitialAdLoader;

import logging.AdsLogger;

import mobileads.MobileAdsInitializer;

import prefs.AppPrefs;

import v4.LoadRequest;

/**
 * The right handle's settings on FloatingButtonActivity's layout: action ("right_action"), height,
 * width, liquid switch and colour.
 */
public class FloatingButtonActivity2 extends Activity implements AdapterView.OnItemSelectedListener {

    public Spinner actionSpinner;

    /**
     * Null until AdLoadCallback delivers a loaded ad, and null again after a load failure; the
     * back button then finishes without an ad.
     */
    public InterstitialAdLoader interstitialAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
        setContentView(R.layout.layout_floating_button);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        actionSpinner = findViewById(R.id.spinner);
        // Entries come from FloatingButtonActivity's action list, so a stored position indexes the
        // same list on both screens.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, FloatingButtonActivity.actionNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        actionSpinner.setAdapter(adapter);
        actionSpinner.setOnItemSelectedListener(this);
        // The handle may still be unopened if this screen is the first to touch preferences.
        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        // Position 9 is selected when no right_action is stored yet.
        actionSpinner.setSelection(AppPrefs.prefs.getInt("right_action", 9));

        ImageView btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new ViewClickListener(7, this));

        SeekBar seekBar = findViewById(R.id.seebar_size_button);
        // Both bars run from 0 to 100, the same range as the percentages AppPrefs stores for the
        // right handle's height and width.
        seekBar.setMax(100);
        seekBar.setProgress(AppPrefs.getRightHeightPercent(this));
        seekBar.setOnSeekBarChangeListener(new SwipeSizeSeekListener(this, 0));

        SeekBar seekBarRadius = findViewById(R.id.seebar_radius);
        seekBarRadius.setMax(100);
        seekBarRadius.setProgress(AppPrefs.getRightWidthPercent(this));
        seekBarRadius.setOnSeekBarChangeListener(new SwipeSizeSeekListener(this, 1));

        // The switch reads show_liqid_right, shown checked when unset, and writes it back through
        // LiquidSwitchListener kind 4.
        Switch rightLiquidSwitch = findViewById(R.id.switch_left_liqid);
        rightLiquidSwitch.setChecked(AppPrefs.prefs.getBoolean("show_liqid_right", true));
        rightLiquidSwitch.setOnCheckedChangeListener(new LiquidSwitchListener(4, this));

        CardView cardColor = findViewById(R.id.cardPickColor);
        // The card shows the stored color_liqid value, black when unset; kind 3 makes the picker
        // report back for the right side.
        cardColor.setElevation(0.f);
        cardColor.setCardBackgroundColor(Color.parseColor(AppPrefs.getLiquidColor(this)));
        cardColor.setOnClickListener(new LiquidCardClickListener(this, cardColor, 3));

        CardView adLayout = findViewById(R.id.layout_ad);
        MobileAdsInitializer.getInstance().initialize(this, null);
        n_2 clientFactory = p_2.f.b;
        f0_2 adLoaderBuilder = (f0_2) new j_2(clientFactory, this, "YOUR_NATIVE_AD_UNIT_ID", new ll()).d(this, false);
        // Receives the loaded native ad together with the ad card it is placed in.
        DependencyDao nativeAdCallback = new DependencyDao(this, adLayout, 13);
        try {
            adLoaderBuilder.v3(new li(1, nativeAdCallback));
        } catch (RemoteException e) {
            AdsLogger.logError("Failed to add google native ad listener", e);
        }
        AdLoader adLoader = null;
        try {
            adLoader = new AdLoader(this, adLoaderBuilder.b());
        } catch (RemoteException e) {
            AdsLogger.logError("Failed to build AdLoader.", e);
            // If building fails, a fallback AdLoader is created, so loadAd below still has a
            // loader to call.
            adLoader = new AdLoader(this, new o2_2(new p2_2()));
        }
        adLoader.loadAd(new LoadRequest(new AdsManager()));
        // The load finishes asynchronously, and only then can interstitialAd become non-null.
        InterstitialAdLoader.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new LoadRequest(new AdsManager()), new AdLoadCallback(this, 2));
    }

    /**
     * Saves the chosen position as right_action at once; the screen has no separate save step.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        AppPrefs.prefs.edit().putInt("right_action", position).apply();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
