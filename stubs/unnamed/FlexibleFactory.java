// Stand-in for the Kotlin type checker's flexible-type factory.
package unnamed;

public final class FlexibleFactory {
    public static UnwrappedType create(SimpleKType lower, SimpleKType upper) {
        return lower.equals(upper) ? lower : new FlexibleMarker(lower, upper);
    }
}
