// Stand-in for a Kotlin message helper: throws IllegalArgumentException(prefix + value + suffix).
package unnamed;

public final class ErrorHelper {
    public static void throwWithMessage(Object value, String suffix, String prefix) {
        throw new IllegalArgumentException(prefix + value + suffix);
    }
}
