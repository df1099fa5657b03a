// Stand-in for the Kotlin type checker's marker of where a derived type came from.
package unnamed;

public interface OriginMarker {
}
