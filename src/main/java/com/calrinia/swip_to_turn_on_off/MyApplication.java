/*
 * Runs app-wide ad handling for the whole process. It records the most recently started activity
 * through the activity lifecycle callbacks. It also observes the process lifecycle so that each
 * time the app comes to the foreground it either shows a preloaded app open ad or asks
 * AppOpenAdManager to load one. The isShowing flag on appOpenAdManager is shared with
 * AppOpenDismissCallback; while it is true, currentActivity stays fixed and no second show starts.
 */
package com.calrinia.swip_to_turn_on_off;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AdsManager;
import app.ads.AppOpenAdManager;
import app.ads.AppOpenDismissCallback;
import app.ads.PlaceholderCallback;

import mobileads.MobileAdsInitializer;

import com.google.android.gms.ads.appopen.AppOpenAd;

import logging.AdsLogger;

import callback.AdActivityCallback;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public AppOpenAdManager appOpenAdManager;
    public Activity currentActivity;
    @Override
    public final void onCreate() {
        super.onCreate();
        // Registered before the ads setup, so no activity start is missed.
        registerActivityLifecycleCallbacks(this);

        try {
            PlaceholderCallback callback1 = new PlaceholderCallback(1);
            // Any exception from the ads setup is swallowed, so app start continues without ads.
            MobileAdsInitializer.getInstance().initialize(this, callback1);
        } catch (Exception ignore) {
        }
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager();

    }
    /**
     * ProcessLifecycleOwner sends ON_START when the first activity of the app starts, not on every
     * activity change.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        AdsManager dismissCallback= new AdsManager(0, this);


        if (appOpenAdManager.isShowing) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
        }
        else{
            boolean isReady = appOpenAdManager.appOpenAd != null;
            if (!isReady) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                // The load is given currentActivity, which holds whatever activity was last
                // recorded by onActivityStarted.
                appOpenAdManager.loadAd(currentActivity);
            }
            else {
                Activity activity = currentActivity;
                AppOpenAd appOpenAd = appOpenAdManager.appOpenAd;
                AppOpenDismissCallback contentCallback = new AppOpenDismissCallback(appOpenAdManager,dismissCallback,activity);
                // The callback and isShowing are set before show, so the dismiss path can reset
                // the flag and onActivityStarted stops updating currentActivity during the ad.
                appOpenAd.content.callback = contentCallback;
                appOpenAdManager.isShowing = true;

                try {
                    appOpenAd.presenter.show(new AdActivityCallback(activity), appOpenAd.content);
                } catch (RemoteException e) {
                    // The RemoteException is logged and not rethrown; no ad is up, so the next
                    // foreground may show one again.
                    AdsLogger.logError("#007 Could not call remote method.", e);
                    appOpenAdManager.isShowing = false;
                }
            }

        }
    }
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public final void onActivityStarted(Activity activity) {
        // Track the started activity only while no app open ad is showing.
        if (!appOpenAdManager.isShowing) {
            // While an ad is up, this keeps pointing at the app's own activity rather than the
            // ad's activity.
            currentActivity = activity;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {}

    @Override
    public final void onActivityPaused(Activity activity) {}

    @Override
    public final void onActivityStopped(Activity activity) {}

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {}
}
