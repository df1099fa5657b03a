// Stand-in for Kotlin's require failure (fail, failRequirement) and a log-only report.
package unnamed;

import android.util.Log;

public final class ErrorLogger {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failRequirement(String message) {
        fail(message);
    }

    public static void report(String message) {
        Log.w("ErrorLogger", message);
    }
}
