// Stand-in for the image library's cache key.
package load;

public final class SourceKey {
    public final Object id;

    public SourceKey(Object id) {
        this.id = id;
    }
}
