/*
 * Lets the user style the assistive menu on a square preview card sized from the screen width. The
 * card first shows the saved transparency, corner radius and colour from AppPrefs.prefs, read
 * under "transparent_menu_assitive", "radius_menu_asstive" and "color_menu_assistive" with
 * defaults 100, 50 and "#000000". Each seek bar and colour card then gets a listener that is
 * handed the preview card, so later changes appear on it. After the controls are wired, a native
 * ad is requested for the layout_ad card.
 */
package com.calrinia.swip_to_turn_on_off.recordscreen;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.data.DependencyDao;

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

import app.ui.handlers.MenuAlphaListener;
import app.ui.handlers.MenuRadiusListener;
import app.ui.handlers.CardColorClickListener;

import prefs.AppPrefs;

import v4.LoadRequest;

public class ColorMenuAssitiveActivity
        extends Activity  {


    /**
     * Full physical width in pixels for the current rotation; the preview's size and both radius
     * values are derived from it.
     */
    public int screenWidth;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.parseColor("#2196F3"));
        getWindow().setNavigationBarColor(Color.parseColor("#2196F3"));
        setContentView(R.layout.color_menu_asstivie);

        // Lấy kích thước màn hình
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        Display display = windowManager.getDefaultDisplay();

        Point point = new Point();
        // getRealSize includes the system bar areas, so the percentages below are of the whole
        // panel width. In landscape, point.x is the long side.
        display.getRealSize(point);
        screenWidth = point.x;

        ImageView btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new ViewClickListener(4, this));


        CardView bgSystem = findViewById(R.id.previewCard);
        // Đặt kích thước của CardView dựa trên kích thước màn hình

        int newWidth = (int) (screenWidth * 0.76); // Thay đổi theo nhu cầu của bạn
        // The preview is square at 76% of the width. For example, 1080 px gives 1080 * 0.76 =
        // 820.8, which the int cast truncates to 820 for both sides.
        int newHeight = (int) (screenWidth * 0.76);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(newWidth, newHeight);

        // Đặt gravity để căn giữa
        params.gravity = Gravity.CENTER;

        bgSystem.setLayoutParams(params);

        bgSystem.setRadius((int) (screenWidth * 0.08));

        SeekBar seekBar = findViewById(R.id.seebar_size_button);

        // AppPrefs.prefs is one static shared by every screen and is only created when still
        // null. Every screen opens "screen_record", so whichever runs first, the file is the
        // same.
        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = AppPrefs.prefs.edit();

        // The slider works in percent from 0 to 100. The default of 100 gives a fully opaque card
        // on first run.
        int savedTransparent = AppPrefs.prefs.getInt("transparent_menu_assitive", 100);

        seekBar.setMax(100);
        seekBar.setProgress(savedTransparent);
        // Dividing by 100f makes this float division, so 40 becomes alpha 0.4. Integer division
        // would give 0 for every value below 100.
        bgSystem.setAlpha(savedTransparent/100f);



        // The listener receives the preview card, so moving the slider changes the card that was
        // given its starting alpha above.
        seekBar.setOnSeekBarChangeListener(new MenuAlphaListener(this, bgSystem));

        TextView cornerRadiusTxt = findViewById(R.id.corner_radius_txt);

        SeekBar seekBar2 = findViewById(R.id.seebar_radius);

        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor2 = AppPrefs.prefs.edit();

        int savedValueRadius = AppPrefs.prefs.getInt("radius_menu_asstive", 50);

        seekBar2.setMax(100);
        seekBar2.setProgress(savedValueRadius);
        // The radius scales linearly, with 50 equal to 8% of the width. At 1080 px, a value of 50
        // gives 86 px (86.4 truncated), 100 gives 172 px and 0 gives square corners.
        int newWidth2 = (int) (screenWidth * 0.08 * savedValueRadius / 50.0);

        bgSystem.setRadius(newWidth2);
        seekBar2.setOnSeekBarChangeListener(new MenuRadiusListener(this, cornerRadiusTxt, bgSystem));

        // The label shows the raw slider value as a percentage, not the radius in pixels.
        cornerRadiusTxt.setText(savedValueRadius + "%");

        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor1 = AppPrefs.prefs.edit();
        String savedColor =  AppPrefs.prefs.getString("color_menu_assistive", "#000000");
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // whatever writes this key must store a form it accepts, such as "#RRGGBB".
        bgSystem.setCardBackgroundColor(Color.parseColor(savedColor));

        CardView designColorCardLayout = (CardView) findViewById(R.id.style1);
        CardView designColorCardLayout2 = (CardView) findViewById(R.id.style2);
        CardView designColorCardLayout3 = (CardView) findViewById(R.id.style3);
        CardView designColorCardLayout4 = (CardView) findViewById(R.id.style4);

        // The four preset cards pass indexes 0 to 3, and the more-colours card below passes 4.
        // Each gets the preview card to recolour.
        designColorCardLayout.setOnClickListener(new CardColorClickListener(this, bgSystem, 0));
        designColorCardLayout2.setOnClickListener(new CardColorClickListener(this, bgSystem, 1));
        designColorCardLayout3.setOnClickListener(new CardColorClickListener(this, bgSystem, 2));
        designColorCardLayout4.setOnClickListener(new CardColorClickListener(this, bgSystem, 3));

        CardView moreColor = findViewById(R.id.more_color_card);

        moreColor.setOnClickListener(new CardColorClickListener(this, bgSystem, 4));

        CardView adLayout = findViewById(R.id.layout_ad);
        // Ads are initialised before the native loader is built below.
        MobileAdsInitializer.getInstance().initialize(this, null);

        // Build the native ad loader; the loaded ad is shown in adLayout.
        n_2 clientFactory = p_2.f.b;
        f0_2 adLoaderBuilder = (f0_2) new j_2(clientFactory, this, "YOUR_NATIVE_AD_UNIT_ID", new ll()).d(this, false);
        DependencyDao nativeAdCallback = new DependencyDao(this, adLayout, 12);
        try {
            // A RemoteException here is only logged. The loader is still built and the request
            // still sent, just without this listener.
            adLoaderBuilder.v3(new li(1, nativeAdCallback));
        } catch (RemoteException e) {
            AdsLogger.logError("Failed to add google native ad listener", e);
        }

        AdLoader adLoader = null;
        try {
            // adLoader is assigned on both the normal and the fallback path, so the loadAd call
            // below never receives null.
            adLoader = new AdLoader(this, adLoaderBuilder.b());
        } catch (RemoteException e) {
            AdsLogger.logError("Failed to build AdLoader.", e);
            adLoader = new AdLoader(this, new o2_2(new p2_2()));
        }

        AdsManager requestBuilder = new AdsManager();
        adLoader.loadAd(new LoadRequest(requestBuilder));

    }
}
