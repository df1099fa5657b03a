// Stand-in for a Kotlin type parameter: its variance and upper bounds.
package unnamed;

import java.util.Collections;
import java.util.List;

public interface ParamMarker {
    Variance variance();

    default List<TypeMarker> bounds() {
        return Collections.emptyList();
    }
}
