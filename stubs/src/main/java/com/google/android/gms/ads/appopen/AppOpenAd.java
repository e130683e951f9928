// Stand-in for the ad SDK's app-open ad: loaded through the request; presenter.show shows content, which closes
// itself.
package com.google.android.gms.ads.appopen;

import android.content.Context;
import android.os.RemoteException;

import callback.AdActivityCallback;

import com.google.android.gms.ads.AdLoadCallback;

import interstitial.InterstitialAdLoader;

import v4.LoadRequest;

public final class AppOpenAd {
    public final Presenter presenter = new Presenter();
    /** The full-screen content; its callback is told of showing. */
    public final InterstitialAdLoader content = new InterstitialAdLoader();

    public static void load(Context context, String adUnitId, LoadRequest request, AdLoadCallback callback) {
        request.serve(adUnitId, new AppOpenAd(), callback);
    }

    public static final class Presenter {
        public void show(AdActivityCallback host, InterstitialAdLoader content) throws RemoteException {
            content.show(host.activity);
        }
    }
}
