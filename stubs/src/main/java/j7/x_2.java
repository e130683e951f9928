// Stand-in for Gson's to-number strategy used for Number values: holds Gson's own strategy.
package j7;

import com.google.gson.ToNumberStrategy;

public final class x_2 {
    public final ToNumberStrategy strategy;

    public x_2(ToNumberStrategy strategy) {
        this.strategy = strategy;
    }
}
