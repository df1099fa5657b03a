// Stand-in for React Native's linear-gradient direction given as a corner ("to top right", ...).
package unnamed;

public final class CornerGradient extends GradientSpec {
    public final Corner corner;

    public CornerGradient(Corner corner) {
        this.corner = corner;
    }
}
