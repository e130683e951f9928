// Stand-in for the ad SDK's future callback: c on success, I on failure.
package com.google.android.gms.internal.ads;

public interface h11 {
    void I(Throwable th);

    void c(Object result);
}
