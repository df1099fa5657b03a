// Stand-in for Kotlin's StringsKt.isBlank and split(chars, limit).
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

public final class StringExt {
    public static boolean isBlank(String value) {
        return StringsKt.isBlank(value);
    }

    public static List<String> split(String value, char[] delimiters, int limit) {
        return StringsKt.split(value, delimiters, false, limit);
    }
}
