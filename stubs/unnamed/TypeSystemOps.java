// Stand-in for the Kotlin type checker's type-system context (the questions it answers about types).
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public interface TypeSystemOps {
    TypeSystemOps SIMPLE = new ProtectedBindingStore(null, CtorEquality.DEFAULT);

    ArgListMarker argumentsOf(SimpleMarker simple);
    ArgumentMarker argumentAt(TypeMarker type, int index);
    ArgumentMarker argumentIn(ArgListMarker arguments, int index);
    ArgumentMarker argumentOfCaptured(CapturedMarker captured);
    ArgumentMarker argumentOrNull(SimpleMarker simple, int index);
    AttributeSet attributesOf(TypeMarker type);
    Collection supertypesOf(CtorMarker ctor);
    DerivedMarker derivedFor(SimpleMarker simple);
    DerivedMarker derivedOfSimple(SimpleKType simple);
    FlexibleMarker asFlexible(TypeMarker type);
    OriginMarker originOf(DerivedMarker derived);
    ParamMarker parameterAt(CtorMarker ctor, int index);
    Set supertypeSet(SimpleMarker simple);
    SimpleKType asNonNullable(SimpleMarker simple);
    SimpleKType asNullable(SimpleMarker simple);
    SimpleKType asSimple(TypeMarker type);
    SimpleKType flexibleLower(FlexibleMarker flexible);
    SimpleKType flexibleUpper(FlexibleMarker flexible);
    SimpleKType lowerBound(FlexibleMarker flexible);
    SimpleKType lowerBoundOf(TypeMarker type);
    SimpleKType normalize(SimpleMarker simple);
    SimpleKType upperBound(FlexibleMarker flexible);
    SimpleKType upperBoundOf(TypeMarker type);
    SimpleKType viewAsSimple(TypeView view);
    StatusMarker statusOf(DerivedMarker derived);
    SupertypePolicy policyFor(SimpleMarker simple);
    TypeCtor ctorOfSimple(SimpleMarker simple);
    TypeCtor ctorOfType(TypeMarker type);
    TypeMarker refine(TypeMarker type);
    UnwrappedType combine(SimpleNode lower, SimpleNode upper);
    UnwrappedType intersectTypes(ArrayList types);
    UnwrappedType typeOfArgument(ArgumentMarker argument);
    UnwrappedType unwrap(TypeMarker type);
    UnwrappedType unwrapDerived(DerivedMarker derived);
    VarianceMarker varianceOf(ArgumentMarker argument);
    VarianceMarker varianceOfParam(ParamMarker param);
    boolean ctorsMatch(CtorMarker first, CtorMarker second);
    boolean dependsOn(ParamMarker param, CtorMarker ctor);
    boolean hasCapturedForm(TypeMarker type);
    boolean hasDerivedForm(SimpleMarker simple);
    boolean hasDistinctBounds(TypeMarker type);
    boolean hasMixedNullability(UnwrappedType type);
    boolean isCaptured(SimpleMarker simple);
    boolean isClassCtor(CtorMarker ctor);
    boolean isClassType(SimpleMarker simple);
    boolean isCompoundCtor(CtorMarker ctor);
    boolean isCompoundType(SimpleMarker simple);
    boolean isDenotable(CtorMarker ctor);
    boolean isDenotableSimple(SimpleMarker simple);
    boolean isDerivedStable(DerivedMarker derived);
    boolean isDerivedType(DerivedMarker derived);
    boolean isFinalCtor(CtorMarker ctor);
    boolean isLocalCtor(CtorMarker ctor);
    boolean isNullable(TypeMarker type);
    boolean isParameterCtor(CtorMarker ctor);
    boolean isSingleClassifier(SimpleMarker simple);
    boolean isStarArgument(ArgumentMarker argument);
    boolean isStubType(TypeMarker type);
    boolean isTopCtor(CtorMarker ctor);
    boolean sameSimple(SimpleMarker first, SimpleMarker second);
    int argumentCountOf(TypeMarker type);
    int parameterCount(CtorMarker ctor);
    int sizeOf(ArgListMarker arguments);
    void recordCheck(SimpleMarker simple, CtorMarker ctor);
    void touchFlexible(TypeMarker type);
    void validateArguments(SimpleMarker simple);
    void validateSimple(SimpleMarker simple);

    /**
     * This passes every type to isNullable, while Kotlin's default answers false for any type that
     * is not simple.
     */
    default boolean isMarkedNullable(TypeMarker type) {
        return isNullable(type);
    }

    default CtorMarker typeConstructor(TypeMarker type) {
        return ctorOfType(type);
    }

    default Collection supertypes(CtorMarker ctor) {
        return supertypesOf(ctor);
    }

    default boolean areEqualTypeConstructors(CtorMarker first, CtorMarker second) {
        return ctorsMatch(first, second);
    }

    default boolean isDefinitelyNotNull(SimpleMarker simple) {
        return hasDerivedForm(simple);
    }

    default boolean isError(TypeMarker type) {
        return TypeChecks.isError(unwrap(type));
    }
}
