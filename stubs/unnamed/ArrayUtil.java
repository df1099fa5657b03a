// Stand-in for kotlin.collections array helpers (joinToString, filterNotNull, asSequence).
package unnamed;

import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.sequences.Sequence;

public final class ArrayUtil {
    public static String joinToString(Object[] array, CharSequence separator, CharSequence prefix, CharSequence postfix, Object transform, int mask) {
        return ArraysKt.joinToString(array, separator == null ? ", " : separator,
                prefix == null ? "" : prefix, postfix == null ? "" : postfix, -1, "...", null);
    }

    public static <T> List<T> filterNotNull(T[] array) {
        return ArraysKt.filterNotNull(array);
    }

    public static <T> Sequence<T> asSequence(T[] array) {
        return ArraysKt.asSequence(array);
    }
}
