// Stand-in for the Kotlin type checker's marker of a captured type.
package unnamed;

public interface CapturedMarker {
}
