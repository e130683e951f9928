// Stand-in for the ad SDK's load error.
package v4;

import result.DataResult;

public final class LoadError extends DataResult {
    public LoadError(String message) {
        super(message);
    }
}
