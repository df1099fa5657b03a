// Stand-in for React Native's linear-gradient direction given in degrees (CSS: 0 = to top, 90 = to right).
package unnamed;

public final class AngleGradient extends GradientSpec {
    public final double degrees;

    public AngleGradient(double degrees) {
        this.degrees = degrees;
    }
}
