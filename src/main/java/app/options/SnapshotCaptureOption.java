/*
 * BaseOption subclass whose constructor ignores its three arguments and stores nothing.
 */
package app.options;

import base.BaseOption;

public final class SnapshotCaptureOption extends BaseOption {
    public SnapshotCaptureOption(boolean flag, int value, int extra) {
    }
}
