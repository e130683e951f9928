// Stand-in for the ad SDK's start-up entry point: there is nothing to start.
package mobileads;

import android.content.Context;

import callbacks.EventCallback;

public final class MobileAdsInitializer {
    public static MobileAdsInitializer instance;

    public static MobileAdsInitializer getInstance() {
        if (instance == null) {
            instance = new MobileAdsInitializer();
        }
        return instance;
    }

    public void initialize(Context context, EventCallback callback) {
    }
}
