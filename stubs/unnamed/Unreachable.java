// Stand-in for the throw Kotlin emits on a branch that cannot be reached.
package unnamed;

public final class Unreachable {
    public static void fail() {
        throw new IllegalStateException("Unreachable");
    }
}
