// Stand-in for the preference change listener: told after the user changes a preference.
package t1;

public interface m_2 {
    void T();
}
