// Stand-in for the ad SDK's app-open ad: loaded through the request; a.x1 shows b, which closes itself.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import callback.AdActivityCallback;

import interstitial.InterstitialAdLoader;

import v4.LoadRequest;

public final class gb {
    public final Presenter a = new Presenter();
    /** The full-screen content; its j is the callback told of showing. */
    public final InterstitialAdLoader b = new InterstitialAdLoader();

    public static void a(Context context, String adUnitId, LoadRequest request, s21 callback) {
        request.serve(adUnitId, new gb(), callback);
    }

    public static final class Presenter {
        public void x1(AdActivityCallback host, InterstitialAdLoader content) throws RemoteException {
            content.show(host.activity);
        }
    }
}
