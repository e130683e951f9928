// Stand-in for the SDK's binder proxy base: keeps the remote binder and its interface descriptor.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public class ha implements IInterface {
    public final IBinder binder;
    public final String descriptor;
    public final int kind;

    public ha(IBinder binder, String descriptor, int kind) {
        this.binder = binder;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
