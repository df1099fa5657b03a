// Stand-in for shared library utilities (trace section marker).
package unnamed;

public final class SharedUtils {
    public static void traceSection() {
    }

    public static VarianceMarker toVarianceMarker(Variance variance) {
        return variance == Variance.IN_VARIANCE ? VarianceMarker.IN
                : variance == Variance.OUT_VARIANCE ? VarianceMarker.OUT : VarianceMarker.INV;
    }
}
