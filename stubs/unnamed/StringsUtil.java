// Stand-in for kotlin.text lastIndexOf(Char) with its default arguments.
package unnamed;

import kotlin.text.StringsKt;

public final class StringsUtil {
    public static int lastIndexOf(String s, char c, int startIndex, int mask) {
        return StringsKt.lastIndexOf(s, c, (mask & 2) != 0 ? s.length() - 1 : startIndex, false);
    }
}
