// Stand-in for the ad SDK's ad error.
package result;

public class DataResult {
    public final String message;

    public DataResult(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
