// Stand-in for the Kotlin type checker's marker of a derived type's status.
package unnamed;

public interface StatusMarker {
}
