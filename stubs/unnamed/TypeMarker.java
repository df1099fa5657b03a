// Stand-in for the Kotlin type checker's marker of any type.
package unnamed;

public interface TypeMarker {
}
