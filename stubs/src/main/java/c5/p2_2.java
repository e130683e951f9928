// Stand-in for the ad SDK's placeholder loader internals (nothing is called on it).
package c5;

public final class p2_2 {
}
