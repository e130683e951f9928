// Stand-in for Gson's SQL-types support check.
package n7;

public final class e_2 {
    public static final boolean a = sqlTypes();

    private static boolean sqlTypes() {
        try {
            Class.forName("java.sql.Date");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
