// Stand-in for the ad SDK's initialization-complete listener (no methods are called).
package callbacks;

public interface EventCallback {
}
