// Stand-in for a small androidx holder constructed with an int (nothing else is used).
package androidx.lifecycle;

public final class y_2 {
    public final int value;

    public y_2(int value) {
        this.value = value;
    }
}
