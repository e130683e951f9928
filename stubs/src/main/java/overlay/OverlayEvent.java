// Stand-in for the ad SDK's overlay event: its code and token.
package overlay;

public final class OverlayEvent {
    public int code;
    public String token;

    public OverlayEvent(int code, String token) {
        this.code = code;
        this.token = token;
    }
}
