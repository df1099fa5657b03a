// Stand-in for reading the class id of a found class entry from its internal name ("a/b/C").
package unnamed;

public final class ClassKeys {
    public static ClassKey of(Object internalName) {
        String name = (String) internalName;
        int slash = name.lastIndexOf('/');
        return new ClassKey(name.substring(0, Math.max(slash, 0)).replace('/', '.'), name.substring(slash + 1));
    }
}
