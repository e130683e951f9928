// Stand-in for the ad SDK's client flags: every te key starts false.
package client;

import com.google.android.gms.internal.ads.te;

import java.util.HashMap;
import java.util.Map;

public final class ClientConfig {
    public static final ClientConfig instance = new ClientConfig();
    public final Map<String, Object> flags = new HashMap<>();

    public ClientConfig() {
        flags.put(te.z9, Boolean.FALSE);
    }
}
