// Stand-in for a library precondition helper.
package checks;

public final class Checks {
    public static Object notNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return value;
    }
}
