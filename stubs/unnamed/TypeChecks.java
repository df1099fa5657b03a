// Stand-in for the Kotlin type checker's error-type test.
package unnamed;

public final class TypeChecks {
    public static boolean isError(UnwrappedType type) {
        SimpleKType simple = type instanceof FlexibleMarker ? ((FlexibleMarker) type).lowerBound : (SimpleKType) type;
        return simple.ctor.is(TypeCtor.ERROR);
    }
}
