// Stand-in for the image library's registry entry: a from-class and the class it maps to.
package registry;

public final class ClassEntry {
    public final Class fromClass;
    public final Class toClass;

    public ClassEntry(Class fromClass, Class toClass) {
        this.fromClass = fromClass;
        this.toClass = toClass;
    }
}
