// Stand-in for the Kotlin type checker's base of simple types.
package unnamed;

public abstract class SimpleNode extends UnwrappedType implements SimpleMarker {
}
