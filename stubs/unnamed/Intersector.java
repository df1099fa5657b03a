// Stand-in for the Kotlin type checker's intersection of simple types.
package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class Intersector {
    public static final Intersector INSTANCE = new Intersector();

    public SimpleKType intersect(List types) {
        Set<SimpleKType> distinct = new LinkedHashSet<>(types);
        if (distinct.size() == 1) {
            return distinct.iterator().next();
        }
        // Unlike Kotlin's intersector, no member is dropped as a supertype of another.
        TypeCtor ctor = new TypeCtor(distinct.toString(), TypeCtor.COMPOUND);
        boolean nullable = true;
        for (SimpleKType type : distinct) {
            ctor.supertypes.add(type);
            nullable &= type.nullable;
        }
        return new SimpleKType(ctor, List.of(), nullable);
    }
}
