// Stand-in for the image library's fetcher-ready callback.
package engine;

import com.bumptech.glide.load.data.DataFetcher;

import load.SourceKey;

public interface FetchCallback {
    /**
     * Glide passes a DataSource enum here, not an int.
     */
    void onFetchFailed(SourceKey key, Exception e, DataFetcher fetcher, int dataSource);

    void onFetchReady(SourceKey key, Object data, DataFetcher fetcher, int dataSource, SourceKey originalKey);

    void reschedule();
}
