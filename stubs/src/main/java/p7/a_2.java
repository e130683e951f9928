// Stand-in for Gson's JsonWriter: the real one, with the flags the caller sets before writing.
package p7;

import com.google.gson.stream.JsonWriter;

import java.io.Writer;

public final class a_2 extends JsonWriter {
    /** html-safe */
    public boolean o;
    /** lenient */
    public boolean n;
    /** serialize nulls */
    public boolean q;

    public a_2(Writer writer) {
        super(writer);
    }
}
