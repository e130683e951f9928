// Stand-in for the field filter the countdown adds to Gson's excluder: an exclusion strategy that leaves class
// loaders (a Bundle's mClassLoader) out of the JSON, as they hold nothing JSON can carry.
package json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public final class JsonFieldFilter implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes field) {
        return false;
    }

    @Override
    public boolean shouldSkipClass(Class<?> type) {
        return ClassLoader.class.isAssignableFrom(type);
    }
}
