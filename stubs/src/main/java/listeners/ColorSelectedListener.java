// Stand-in for the colour dialog library's selection callback.
package listeners;

import models.ColorInfo;

public interface ColorSelectedListener {
    void onColorSelected(ColorInfo colorInfo);
}
