// Stand-in for Gson's Excluder as the countdown copies it: the default instance and its open serialization /
// deserialization filter lists (Gson's own keeps them private and its clone protected).
package json;

import java.util.Collections;
import java.util.List;

public final class Excluder implements Cloneable {
    public static final Excluder DEFAULT = new Excluder();

    public List serializationStrategies = Collections.emptyList();
    public List deserializationStrategies = Collections.emptyList();

    @Override
    public Excluder clone() {
        try {
            return (Excluder) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
