// Stand-in for a Kotlin flexible type: a lower and an upper simple bound.
package unnamed;

public class FlexibleMarker extends UnwrappedType {
    public final SimpleKType lowerBound;
    public final SimpleKType upperBound;

    public FlexibleMarker(SimpleKType lowerBound, SimpleKType upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    @Override
    public String toString() {
        return "(" + lowerBound + ".." + upperBound + ")";
    }
}
