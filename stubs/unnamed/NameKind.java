// Stand-in for Kotlin metadata's QualifiedName.Kind (wire values 0, 1, 2).
package unnamed;

public enum NameKind {
    CLASS, PACKAGE, LOCAL
}
