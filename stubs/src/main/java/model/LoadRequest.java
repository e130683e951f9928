// Stand-in for the image library's load data: a source key and its fetcher.
package model;

import com.bumptech.glide.load.data.DataFetcher;

import load.SourceKey;

public final class LoadRequest {
    public final SourceKey sourceKey;
    public final DataFetcher fetcher;

    public LoadRequest(SourceKey sourceKey, DataFetcher fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
