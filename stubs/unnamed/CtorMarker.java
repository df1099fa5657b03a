// Stand-in for the Kotlin type checker's marker of a type constructor.
package unnamed;

public interface CtorMarker {
}
