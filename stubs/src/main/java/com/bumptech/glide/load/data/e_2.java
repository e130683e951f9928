// Stand-in for the image library's data fetcher: c() gives its data source.
package com.bumptech.glide.load.data;

public interface e_2 {
    int c();
}
