// Stand-in for kotlin.ExceptionsKt.addSuppressed.
package unnamed;

import kotlin.ExceptionsKt;

public final class ExceptionUtil {
    public static void addSuppressed(Throwable target, Throwable suppressed) {
        ExceptionsKt.addSuppressed(target, suppressed);
    }
}
