// Stand-in for the ad SDK's ad-load callback: E on failure, F with the loaded ad.
package com.google.android.gms.internal.ads;

import v4.LoadError;

public abstract class s21 {
    public s21() {
    }

    public abstract void E(LoadError error);

    public abstract void F(Object ad);
}
