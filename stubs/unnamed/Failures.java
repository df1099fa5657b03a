// Stand-in for Kotlin's error(...) / require(...) with a message and a value.
package unnamed;

public final class Failures {
    public static void fail(CharSequence message, Object value) {
        throw new IllegalStateException(message + ", " + value);
    }

    public static void illegalArgument(String message, Object value) {
        throw new IllegalArgumentException(message + value);
    }
}
