/*
 * BaseOption subclass whose constructor ignores its three arguments and stores nothing.
 */
package app.options;

import base.BaseOption;

public final class DropPhoneControlOption extends BaseOption {
    public DropPhoneControlOption(boolean flag, int value, int extra) {
    }
}
