// Stand-in for the ad SDK's client factory (nothing is called on it).
package c5;

public final class n_2 {
}
