// Stand-in for the ad SDK's request parameters: test device ids and network extras.
package client;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class RequestParams {
    public final List<String> testDevices = new ArrayList<>();
    public final Bundle extras = new Bundle();
}
