// Stand-in for React Native's gradient color stop: a color and a position, either possibly unset.
package unnamed;

public final class ColorStop {
    public final Integer color;
    // A fraction of the gradient line, or pixels when pixels is set (resolved by SharedUtils.resolveStops).
    public final Float position;
    public final boolean pixels;

    public ColorStop(Integer color, Float position, boolean pixels) {
        this.color = color;
        this.position = position;
        this.pixels = pixels;
    }
}
