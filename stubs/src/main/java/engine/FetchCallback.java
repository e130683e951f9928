// Stand-in for the image library's fetcher-ready callback.
package engine;

import com.bumptech.glide.load.data.e_2;

import load.SourceKey;

public interface FetchCallback {
    void onFetchFailed(SourceKey key, Exception e, e_2 fetcher, int dataSource);

    void onFetchReady(SourceKey key, Object data, e_2 fetcher, int dataSource, SourceKey originalKey);

    void reschedule();
}
