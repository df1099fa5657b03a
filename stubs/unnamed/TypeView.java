// Stand-in for the Kotlin type checker's marker of a type that can be viewed as a simple type.
package unnamed;

public interface TypeView extends TypeMarker {
}
