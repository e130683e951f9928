// Stand-in for Gson's ToNumberPolicy constants.
package j7;

import com.google.gson.ToNumberPolicy;

public final class a0_2 {
    public static final w_2 DOUBLE = new w_2(ToNumberPolicy.DOUBLE);
    public static final x_2 LAZILY_PARSED_NUMBER = new x_2(ToNumberPolicy.LAZILY_PARSED_NUMBER);
}
