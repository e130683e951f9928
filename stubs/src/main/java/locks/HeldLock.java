// Stand-in for the image library's ref-counted lock entry.
package locks;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class HeldLock {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
