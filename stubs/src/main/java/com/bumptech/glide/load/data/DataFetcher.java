// Stand-in for the image library's data fetcher: getDataSource() gives its data source; DataCallback is told of
// the fetched data or the failure.
package com.bumptech.glide.load.data;

public interface DataFetcher {
    int getDataSource();

    interface DataCallback {
        void onDataReady(Object data);

        void onLoadFailed(Exception e);
    }
}
