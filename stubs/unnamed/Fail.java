// Stand-in for the generated failure throws of decompiled code (no branch, null value, unsupported).
package unnamed;

public final class Fail {
    public static void noBranch() {
        throw new IllegalStateException("No branch matched");
    }

    public static void nullValue(String message) {
        throw new NullPointerException(message);
    }

    public static void unsupported() {
        throw new UnsupportedOperationException();
    }
}
