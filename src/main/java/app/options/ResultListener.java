/*
 * Callback interface through which an implementer receives one DataResult via onResult.
 */
package app.options;

import result.DataResult;

public interface ResultListener {
    void onResult(DataResult result);
}
