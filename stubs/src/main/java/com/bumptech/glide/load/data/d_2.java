// Stand-in for the image library's data-fetcher callback.
package com.bumptech.glide.load.data;

public interface d_2 {
    void d(Exception e);

    void f(Object data);
}
