// Stand-in for the ad SDK's mediation adapter class (only its name is used, as an extras key).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
