// Stand-in for the ad SDK's native ad loader: a load posts its listener a plain ad headed by the ad unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import c5.o2_2;

import com.google.android.gms.ads.nativead.NativeAd;

import v4.LoadRequest;

public final class AdLoader {
    public final o2_2 loader;

    public AdLoader(Context context, o2_2 loader) {
        this.loader = loader;
    }

    /** Nothing is served without a listener or ad unit id (the placeholder loader has neither). */
    public void loadAd(LoadRequest request) {
        final NativeAd.OnNativeAdLoadedListener listener = loader.listener;
        final String adUnitId = loader.adUnitId;
        if (listener == null || TextUtils.isEmpty(adUnitId)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(new NativeAd(adUnitId)));
    }
}
