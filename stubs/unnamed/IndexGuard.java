// Stand-in for Kotlin's index-overflow throw (Math.addExact style).
package unnamed;

public final class IndexGuard {
    public static void overflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
