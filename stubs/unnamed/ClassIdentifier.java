// Stand-in for a Kotlin class id (kotlin ClassId): package name, relative class name and the local flag.
package unnamed;

public record ClassIdentifier(QualifiedName packageName, QualifiedName className, boolean local) {
}
