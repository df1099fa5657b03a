// Stand-in for the Kotlin type checker's marker of a definitely-not-null view of a type.
package unnamed;

public interface DerivedMarker {
}
