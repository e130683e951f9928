// Stand-in for the ad templates' value holder: kind 26 holds a default template style.
package util;

import templates.AdTemplateStyle;

public final class ValueHolder {
    public final Object value;

    public ValueHolder(int kind) {
        switch (kind) {
            case 26:
                value = new AdTemplateStyle();
                break;
            default:
                value = null;
        }
    }
}
