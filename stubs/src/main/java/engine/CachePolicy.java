// Stand-in for the image library's disk-cache strategy.
package engine;

public interface CachePolicy {
    boolean isDataCacheable(int dataSource);
}
