// Stand-in for the Kotlin type checker's base of simple and flexible types.
package unnamed;

public abstract class UnwrappedType implements TypeMarker {
}
