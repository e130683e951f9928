// Stand-in for a library string helper.
package base;

public final class StringUtil {
    public static String concat(String a, String b) {
        return a + b;
    }
}
