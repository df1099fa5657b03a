// Stand-in for shared library utilities (trace section marker).
package unnamed;

public final class SharedUtils {
    public static void traceSection() {
    }
}
