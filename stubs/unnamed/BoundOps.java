// Stand-in for the Kotlin type checker's upper-bound-if-flexible.
package unnamed;

public final class BoundOps {
    public static SimpleKType upperOf(UnwrappedType type) {
        return type instanceof FlexibleMarker ? ((FlexibleMarker) type).upperBound : (SimpleKType) type;
    }
}
