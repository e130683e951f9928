package app.options;

import data.DataResult;

/**
 * Callback that is handed a single DataResult.
 */
public interface ResultListener {
    void onResult(DataResult result);
}
