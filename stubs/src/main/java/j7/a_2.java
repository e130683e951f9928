// Stand-in for Gson's field-naming strategy type: holds Gson's own strategy.
package j7;

import com.google.gson.FieldNamingStrategy;

public final class a_2 {
    public final FieldNamingStrategy strategy;

    public a_2(FieldNamingStrategy strategy) {
        this.strategy = strategy;
    }
}
