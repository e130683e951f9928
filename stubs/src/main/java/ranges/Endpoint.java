// Stand-in for a library range endpoint.
package ranges;

public final class Endpoint {
    public final float value;

    public Endpoint(float value) {
        this.value = value;
    }
}
