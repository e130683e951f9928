// Stand-in for the ad SDK's click handler (nothing is called on it).
package ads;

public final class AdHandler {
}
