/*
 * BaseOption subclass whose constructor ignores its three arguments and stores nothing.
 */
package app.options;

import base.BaseOption;

public final class ClockWeatherViewOption extends BaseOption {
    public ClockWeatherViewOption(boolean flag, int value, int extra) {
    }
}
