// Stand-in for the ad SDK's flag keys (client.ClientConfig holds their values).
package com.google.android.gms.internal.ads;

public final class te {
    /** true keeps the overlay token against the events' tokens. */
    public static final String z9 = "te.z9";
}
