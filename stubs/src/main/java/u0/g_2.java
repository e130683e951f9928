// Stand-in for the FileProvider path strategy: the authority (a) and its named root directories (b).
package u0;

import java.io.File;
import java.util.HashMap;

public final class g_2 {
    public final String a;
    public final HashMap<String, File> b = new HashMap<>();

    public g_2(String authority) {
        this.a = authority;
    }
}
