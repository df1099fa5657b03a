// Stand-in for the Kotlin type checker's kinds of error type.
package unnamed;

public enum ErrorKind {
    INTERSECTION_OF_ERROR_TYPES
}
