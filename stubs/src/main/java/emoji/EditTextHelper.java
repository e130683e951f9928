// Stand-in for the emoji-compat EditText helper: holds the EditText and its helper impl.
package emoji;

import android.widget.EditText;

import com.google.android.gms.internal.ads.xl1;

public final class EditTextHelper {
    public final EditText editText;
    public final Object impl = new xl1(0);

    public EditTextHelper(EditText editText) {
        this.editText = editText;
    }
}
