// Stand-in for the Kotlin type checker's state: its settings plus the deque and set of a supertype search.
package unnamed;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

public class CheckerState {
    public final boolean errorTypesEqualToAnything;
    public final boolean stubTypesEqualAny;
    public final TypeSystemOps typeSystem;
    public final TypePreparer preparer;
    public final TypeRefiner refiner;
    public ArrayDeque<SimpleMarker> supertypesDeque;
    public Set<SimpleMarker> supertypesSet;

    public CheckerState(boolean errorTypesEqualToAnything, boolean stubTypesEqualAny, TypeSystemOps typeSystem,
            TypePreparer preparer, TypeRefiner refiner) {
        this.errorTypesEqualToAnything = errorTypesEqualToAnything;
        this.stubTypesEqualAny = stubTypesEqualAny;
        this.typeSystem = typeSystem;
        this.preparer = preparer;
        this.refiner = refiner;
    }

    public void initialize() {
        if (supertypesDeque == null) {
            supertypesDeque = new ArrayDeque<>(4);
            supertypesSet = new HashSet<>();
        }
    }

    public void clear() {
        supertypesDeque.clear();
        supertypesSet.clear();
    }
}
