// Stand-in for the SDK's Kotlin-style intrinsics: parameter null check and null-safe equality.
package com.google.android.gms.internal.ads;

import java.util.Objects;

public final class mk1 {
    public static void k(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static boolean b(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
