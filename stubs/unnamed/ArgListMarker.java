// Stand-in for the Kotlin type checker's marker of a type-argument list.
package unnamed;

public interface ArgListMarker {
}
