// Stand-in for Gson's LongSerializationPolicy constants.
package j7;

import com.google.gson.LongSerializationPolicy;

public final class v_2 {
    public static final t_2 DEFAULT = new t_2(LongSerializationPolicy.DEFAULT);
}
