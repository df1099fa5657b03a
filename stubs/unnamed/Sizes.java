// Stand-in for kotlin.collections collectionSizeOrDefault(10).
package unnamed;

import java.util.Collection;

public final class Sizes {
    public static int capacityFor(Iterable items) {
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }
}
