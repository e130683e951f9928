// Stand-in for the image library's model-loader factory over an instance pool.
package model;

import app.data.InstancePool;

public final class LoaderFactory {
    public final InstancePool pool;

    public LoaderFactory(InstancePool pool) {
        this.pool = pool;
    }
}
