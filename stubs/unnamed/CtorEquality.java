// Stand-in for the Kotlin type checker's extra type-constructor equality; DEFAULT is equals.
package unnamed;

public interface CtorEquality {
    CtorEquality DEFAULT = (a, b) -> a.equals(b);

    boolean areEqual(TypeCtor a, TypeCtor b);
}
