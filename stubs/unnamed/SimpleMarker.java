// Stand-in for the Kotlin type checker's marker of a simple (non-flexible) type, which is its own argument list.
package unnamed;

public interface SimpleMarker extends TypeMarker, ArgListMarker {
}
