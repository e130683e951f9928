// Stand-in for the image library's drawable resource.
package resources;

import android.graphics.drawable.Drawable;

public final class DrawableHolder {
    public final int kind;
    public final Drawable drawable;

    public DrawableHolder(int kind, Drawable drawable) {
        this.kind = kind;
        this.drawable = drawable;
    }
}
