// Stand-in for the Kotlin type checker's classic type-system operations over the small type model.
package unnamed;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class TypeOps {
    private static SimpleKType simple(TypeMarker type) {
        return type instanceof FlexibleMarker ? ((FlexibleMarker) type).lowerBound : (SimpleKType) type;
    }

    public static SimpleKType asSimple(TypeMarker type) {
        return type instanceof SimpleKType ? (SimpleKType) type : null;
    }

    public static FlexibleMarker asFlexible(TypeMarker type) {
        return type instanceof FlexibleMarker ? (FlexibleMarker) type : null;
    }

    public static SimpleKType upperBound(FlexibleMarker flexible) {
        return flexible.upperBound;
    }

    public static SimpleKType lowerBound(FlexibleMarker flexible) {
        return flexible.lowerBound;
    }

    public static CapturedSimple asCaptured(SimpleMarker simple) {
        return simple instanceof CapturedSimple ? (CapturedSimple) simple : null;
    }

    public static UnwrappedType unwrap(TypeMarker type) {
        return (UnwrappedType) type;
    }

    public static SimpleKType normalize(SimpleMarker simple) {
        return (SimpleKType) simple;
    }

    public static SimpleKType withNullability(SimpleMarker simple, boolean nullable) {
        SimpleKType type = (SimpleKType) simple;
        return type.nullable == nullable ? type : new SimpleKType(type.ctor, type.arguments, nullable);
    }

    public static boolean isNullable(TypeMarker type) {
        return type instanceof FlexibleMarker ? ((FlexibleMarker) type).upperBound.nullable : ((SimpleKType) type).nullable;
    }

    public static int argumentCount(TypeMarker type) {
        return simple(type).arguments.size();
    }

    public static ArgumentMarker argumentAt(TypeMarker type, int index) {
        return simple(type).arguments.get(index);
    }

    public static ArgListMarker argumentsOf(SimpleMarker simple) {
        return simple;
    }

    public static boolean isStar(ArgumentMarker argument) {
        return argument.star();
    }

    public static VarianceMarker varianceOf(ArgumentMarker argument) {
        return argument.variance();
    }

    public static UnwrappedType typeOfArgument(TypeSystemOps ctx, ArgumentMarker argument) {
        return argument.type();
    }

    public static void validateSimple(SimpleMarker simple) {
    }

    public static void validateArguments(SimpleMarker simple) {
    }

    public static TypeCtor ctorOf(SimpleMarker simple) {
        return ((SimpleKType) simple).ctor;
    }

    public static boolean sameCtor(CtorMarker first, CtorMarker second) {
        return first.equals(second);
    }

    public static boolean isClassCtor(CtorMarker ctor) {
        return ((TypeCtor) ctor).is(TypeCtor.CLASS);
    }

    public static boolean isDenotable(CtorMarker ctor) {
        return ((TypeCtor) ctor).is(TypeCtor.DENOTABLE);
    }

    public static boolean isFinalCtor(CtorMarker ctor) {
        return ((TypeCtor) ctor).is(TypeCtor.FINAL);
    }

    public static boolean isLocalCtor(CtorMarker ctor) {
        return ((TypeCtor) ctor).is(TypeCtor.LOCAL);
    }

    public static boolean isParameterCtor(CtorMarker ctor) {
        return ((TypeCtor) ctor).is(TypeCtor.PARAMETER);
    }

    public static boolean isCompoundCtor(CtorMarker ctor) {
        return ((TypeCtor) ctor).is(TypeCtor.COMPOUND);
    }

    public static boolean isTopCtor(CtorMarker ctor) {
        return ((TypeCtor) ctor).is(TypeCtor.TOP);
    }

    public static int parameterCount(CtorMarker ctor) {
        return ((TypeCtor) ctor).parameters.size();
    }

    public static ParamMarker parameterAt(CtorMarker ctor, int index) {
        return ((TypeCtor) ctor).parameters.get(index);
    }

    public static Collection supertypesOf(CtorMarker ctor) {
        return ((TypeCtor) ctor).supertypes;
    }

    public static boolean dependsOn(ParamMarker param, CtorMarker ctor) {
        for (TypeMarker bound : param.bounds()) {
            if (simple(bound).ctor.equals(ctor)) {
                return true;
            }
        }
        return false;
    }

    public static ArgumentMarker argumentOfCaptured(CapturedMarker captured) {
        return ((CapturedSimple) captured).projection;
    }

    public static DerivedMarker derivedOf(TypeSystemOps ctx, SimpleNode simple) {
        return simple instanceof DerivedType ? (DerivedType) simple : null;
    }

    public static UnwrappedType unwrapDerived(DerivedMarker derived) {
        return ((DerivedType) derived).original;
    }

    public static OriginMarker originOf(DerivedMarker derived) {
        return ((DerivedType) derived).origin;
    }

    public static StatusMarker statusOf(DerivedMarker derived) {
        return ((DerivedType) derived).status;
    }

    public static boolean isDerivedStable(DerivedMarker derived) {
        return ((DerivedType) derived).stable;
    }

    public static boolean isSpecialSimple(SimpleMarker simple) {
        return TypeChecks.isError((SimpleKType) simple) || simple instanceof StubType || simple instanceof CapturedSimple;
    }

    public static boolean isSingleClassifier(SimpleMarker simple) {
        return !isCompoundCtor(ctorOf(simple)) && !TypeChecks.isError((SimpleKType) simple);
    }

    public static boolean sameSimple(SimpleMarker first, SimpleMarker second) {
        return first.equals(second);
    }

    public static AttributeSet attributesOf(TypeMarker type) {
        return simple(type).attributes;
    }

    /**
     * This always gives LowerIfFlexible, so supertype arguments are never substituted, while
     * Kotlin's classic context gives types with arguments a policy that substitutes them.
     */
    public static SupertypePolicy policyFor(TypeSystemOps ctx, SimpleMarker simple) {
        return SupertypePolicy.LOWER_IF_FLEXIBLE;
    }

    public static UnwrappedType combine(TypeSystemOps ctx, SimpleNode lower, SimpleNode upper) {
        return FlexibleFactory.create((SimpleKType) lower, (SimpleKType) upper);
    }

    public static TypeMarker refine(TypeSystemOps ctx, TypeMarker type) {
        return type;
    }

    public static Set supertypeSet(TypeSystemOps ctx, SimpleMarker simple) {
        Set<TypeMarker> result = new LinkedHashSet<>();
        ArrayDeque<TypeMarker> queue = new ArrayDeque<>(ctx.supertypesOf(ctorOf(simple)));
        while (!queue.isEmpty()) {
            TypeMarker type = queue.poll();
            if (result.add(type)) {
                queue.addAll(ctx.supertypesOf(ctx.ctorOfType(type)));
            }
        }
        return result;
    }
}
