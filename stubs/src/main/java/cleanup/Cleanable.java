// Stand-in for a library cleanup callback.
package cleanup;

public interface Cleanable {
    void cleanup();
}
