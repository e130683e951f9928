// Stand-in for the ad SDK's ad-loader builder: v3 sets the native-ad listener, b builds the loader.
package c5;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.li;

public final class f0_2 extends o2_2 {
    public f0_2(String adUnitId) {
        super(null);
        this.adUnitId = adUnitId;
    }

    public void v3(li listener) throws RemoteException {
        this.listener = listener.b;
    }

    public o2_2 b() throws RemoteException {
        return this;
    }
}
