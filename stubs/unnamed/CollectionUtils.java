// Stand-in for Kotlin's MapsKt.mapOf(vararg pairs).
package unnamed;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class CollectionUtils {
    public static Map mapOf(Pair[] pairs) {
        return MapsKt.mapOf(pairs);
    }
}
