// Stand-in for Fresco's FLog.e with a format string.
package unnamed;

import android.util.Log;

public final class LogUtil {
    public static void error(Class<?> cls, Throwable error, String format, Object... args) {
        Log.e(cls.getSimpleName(), String.format(null, format, args), error);
    }
}
