// Stand-in for the image library's pool of reusable objects.
package util;

import java.util.ArrayDeque;
import java.util.Queue;

public final class PooledQueue {
    public final Queue queue;

    public PooledQueue(int capacity) {
        this.queue = new ArrayDeque(capacity);
    }
}
