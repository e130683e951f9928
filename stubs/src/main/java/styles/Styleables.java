// Stand-in for androidx's generated styleables: TextView attributes (ascending ids); 14 = allowUndo, default true.
package styles;

import android.R;

public final class Styleables {
    public static final int[] textView = {
        R.attr.textAppearance, R.attr.textSize, R.attr.typeface, R.attr.textStyle, R.attr.textColor,
        R.attr.textColorHint, R.attr.textColorLink, R.attr.ellipsize, R.attr.gravity, R.attr.text, R.attr.hint,
        R.attr.maxLines, R.attr.lines, R.attr.fontFamily, R.attr.allowUndo
    };
}
