/*
 * EventCallback implementation with no state; the constructor argument is discarded.
 */
package app.ads;

import callbacks.EventCallback;

public final class PlaceholderCallback implements EventCallback {

    public PlaceholderCallback(int i) {
    }
}
