// Stand-in for Gson's FieldNamingPolicy constants.
package j7;

import com.google.gson.FieldNamingPolicy;

public final class h_2 {
    public static final a_2 IDENTITY = new a_2(FieldNamingPolicy.IDENTITY);
}
