/*
 * Immutable key and nullable Long value, compared by both fields with null-tolerant equality.
 * Hashing combines the key hash with the value hash and counts a null value as 0.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

public final class Preference {
    public final String key;
    public final Long value;

    public Preference(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Preference)) {
            return false;
        }
        final Preference preference = (Preference) o;
        return Intrinsics.areEqual(this.key, preference.key) && Intrinsics.areEqual(this.value, preference.value);
    }

    @Override
    public int hashCode() {
        int hashCode = this.key.hashCode();
        final Long value = this.value;
        int hashCode2;
        if (value == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = value.hashCode();
        }
        // This is the 31-multiplier combination. For example, key hash 5 and value 7L give 5*31+7
        // = 162.
        return hashCode * 31 + hashCode2;
    }

    @Override
    public String toString() {
        return "Preference(key=" + this.key + ", value=" + (Object)this.value + ')';
    }
}
