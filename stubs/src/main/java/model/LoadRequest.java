// Stand-in for the image library's load data: a source key and its fetcher.
package model;

import com.bumptech.glide.load.data.e_2;

import load.SourceKey;

public final class LoadRequest {
    public final SourceKey sourceKey;
    public final e_2 fetcher;

    public LoadRequest(SourceKey sourceKey, e_2 fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
