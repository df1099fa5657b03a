// Stand-in for Kotlin metadata's NameResolver: strings and qualified class names by table index.
package unnamed;

public interface NameLookup {
    String getString(int index);

    String buildQualifiedName(int index);

    boolean isLocalClassName(int index);
}
