// Stand-in for the ad SDK's overlay tracker: keeps the events it is told, in order.
package overlay;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class OverlayTracker {
    public String token;
    public Object payload;
    public boolean open;
    /** e.g. "onLMDOverlayOpened", "onLMDOverlayFailedToOpen{error=8161}". */
    public final List<String> events = new ArrayList<>();

    public void notifyEvent(String event) {
        events.add(event);
    }

    public void notifyEventWithParams(String event, Map params) {
        events.add(event + params);
    }
}
