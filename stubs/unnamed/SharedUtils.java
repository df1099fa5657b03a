// Stand-in for shared library utilities (trace section marker).
package unnamed;

public final class SharedUtils {
    public static void traceSection() {
    }

    // CSS color-stop fix-up: stops without a color are dropped; pixel positions become fractions of
    // the gradient length; a missing first/last position is 0/1; a position never goes below an
    // earlier one; runs of missing positions are spread evenly between their neighbours.
    public static java.util.ArrayList<ColorStop> resolveStops(java.util.ArrayList<ColorStop> stops, float gradientLength) {
        java.util.ArrayList<ColorStop> colored = new java.util.ArrayList<>();
        for (ColorStop stop : stops) {
            if (stop.color != null) {
                colored.add(stop);
            }
        }
        int n = colored.size();
        Float[] positions = new Float[n];
        float max = 0f;
        for (int i = 0; i < n; i++) {
            ColorStop stop = colored.get(i);
            Float p = stop.position == null ? null : stop.pixels ? stop.position / gradientLength : stop.position;
            if (p == null && (i == 0 || i == n - 1)) {
                p = i == 0 ? 0f : 1f;
            }
            if (p != null) {
                max = Math.max(p, max);
                p = max;
            }
            positions[i] = p;
        }
        java.util.ArrayList<ColorStop> result = new java.util.ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            if (positions[i] == null) {
                int next = i;
                while (positions[next] == null) {
                    next++;
                }
                float from = positions[i - 1];
                float step = (positions[next] - from) / (next - i + 1);
                for (int k = i; k < next; k++) {
                    positions[k] = from + step * (k - i + 1);
                }
            }
            result.add(new ColorStop(colored.get(i).color, positions[i], false));
        }
        return result;
    }

    public static VarianceMarker toVarianceMarker(Variance variance) {
        return variance == Variance.IN_VARIANCE ? VarianceMarker.IN
                : variance == Variance.OUT_VARIANCE ? VarianceMarker.OUT : VarianceMarker.INV;
    }
}
