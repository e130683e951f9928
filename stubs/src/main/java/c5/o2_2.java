// Stand-in for the ad SDK's ad-loader delegate: the ad unit id and native-ad listener an AdLoader serves; this placeholder has neither.
package c5;

import com.google.android.gms.ads.nativead.NativeAd;

public class o2_2 {
    public String adUnitId;
    public NativeAd.OnNativeAdLoadedListener listener;

    public o2_2(p2_2 placeholder) {
    }
}
