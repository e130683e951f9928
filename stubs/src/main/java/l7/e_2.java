// Stand-in for Gson's Excluder: the default instance and its serialization / deserialization filter lists.
package l7;

import java.util.Collections;
import java.util.List;

public final class e_2 implements Cloneable {
    public static final e_2 l = new e_2();

    public List j = Collections.emptyList();
    public List k = Collections.emptyList();

    @Override
    public e_2 clone() {
        try {
            return (e_2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
