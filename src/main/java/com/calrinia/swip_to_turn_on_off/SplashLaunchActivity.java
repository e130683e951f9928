/*
 * Shows the launch screen: the status bar in the primary color, the loading layout hidden and the
 * start layout shown. Taps on the start area and the privacy text go to LaunchClickListener with
 * indices 0 and 1, which handle what follows.
 */
package com.calrinia.swip_to_turn_on_off;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.LaunchClickListener;

import base.AppContext;

public class SplashLaunchActivity extends AppContext {

    /**
     * Assigned exactly once, in the static initializer below, to 0.
     */
    public static final int STARTUP_FLAG;
    public RelativeLayout loadingLayout;
    public RelativeLayout startLayout;

    static {
        STARTUP_FLAG = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_launch);
        Window window = getWindow();
        // setStatusBarColor takes effect only with this flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        this.loadingLayout = (RelativeLayout) findViewById(R.id.rlloading);
        this.startLayout = (RelativeLayout) findViewById(R.id.rlstart);
        // INVISIBLE rather than GONE keeps the loading layout's space reserved while the start
        // layout is shown.
        this.loadingLayout.setVisibility(View.INVISIBLE);
        this.startLayout.setVisibility(View.VISIBLE);
        ((RelativeLayout) findViewById(R.id.start)).setOnClickListener(new LaunchClickListener(this,0));
        ImageView xOSImageView = (ImageView) findViewById(R.id.xos_ad);
        ((TextView) findViewById(R.id.privacy)).setOnClickListener(new LaunchClickListener(this,1));
    }


}
