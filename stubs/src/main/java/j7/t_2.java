// Stand-in for Gson's long-serialization policy type: holds Gson's own policy.
package j7;

import com.google.gson.LongSerializationPolicy;

public final class t_2 {
    public final LongSerializationPolicy policy;

    public t_2(LongSerializationPolicy policy) {
        this.policy = policy;
    }
}
