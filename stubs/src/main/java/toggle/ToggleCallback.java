// Stand-in for the toggle library's callback: told the new state after a tap.
package toggle;

public interface ToggleCallback {
    void setAdMenuEnabled(boolean enabled);
}
