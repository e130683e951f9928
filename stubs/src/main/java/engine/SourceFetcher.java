// Stand-in for the image library's source generator: its current request, callback, key and cache decision.
package engine;

import load.SourceKey;

import model.LoadRequest;

public final class SourceFetcher {
    public LoadRequest loadRequest;
    public FetchCallback callback;
    public SourceKey originalKey;
    public final Helper helper = new Helper();
    public Object dataToCache;

    public static final class Helper {
        public CachePolicy cachePolicy;
    }
}
