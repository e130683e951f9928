// Stand-in for Gson's to-number strategy used for Object values: holds Gson's own strategy.
package j7;

import com.google.gson.ToNumberStrategy;

public final class w_2 {
    public final ToNumberStrategy strategy;

    public w_2(ToNumberStrategy strategy) {
        this.strategy = strategy;
    }
}
