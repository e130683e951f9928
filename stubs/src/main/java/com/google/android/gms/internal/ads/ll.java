// Stand-in for the ad SDK's mediation adapter factory (nothing is called on it).
package com.google.android.gms.internal.ads;

public final class ll {
}
