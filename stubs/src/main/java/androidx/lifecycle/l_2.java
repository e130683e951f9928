// Stand-in for androidx.lifecycle's event enum (only the start event is told).
package androidx.lifecycle;

public enum l_2 {
    ON_START
}
