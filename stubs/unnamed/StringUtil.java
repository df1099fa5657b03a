// Stand-in for kotlin.text startsWith/replace on Strings.
package unnamed;

import kotlin.text.StringsKt;

public final class StringUtil {
    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    public static String replace(String s, String oldValue, String newValue) {
        return StringsKt.replace(s, oldValue, newValue, false);
    }
}
