// Stand-in for Kotlin's ArraysKt.joinToString over a byte array (the trailing default mask is ignored).
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ArraysUtil {
    public static String joinToString(byte[] bytes, String separator, Function1<Byte, CharSequence> transform, int mask) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            out.append(i == 0 ? "" : separator).append(transform.invoke(bytes[i]));
        }
        return out.toString();
    }
}
