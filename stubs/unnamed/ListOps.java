// Stand-in for kotlin.collections single() and joinToString() on a List.
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ListOps {
    public static Object single(List list) {
        return CollectionsKt.single(list);
    }

    public static String join(List list, CharSequence separator, CharSequence prefix, CharSequence postfix, Object transform, int mask) {
        return CollectionsKt.joinToString(list, separator == null ? ", " : separator,
                prefix == null ? "" : prefix, postfix == null ? "" : postfix, -1, "...", null);
    }
}
