// Stand-in for a Kotlin definitely-not-null type: a non-nullable view of an original type.
package unnamed;

public class DerivedType extends SimpleKType implements DerivedMarker {
    public final SimpleKType original;
    public final OriginMarker origin;
    public final StatusMarker status;
    public final boolean stable;

    public DerivedType(SimpleKType original, OriginMarker origin, StatusMarker status, boolean stable) {
        super(original.ctor, original.arguments, false);
        this.original = original;
        this.origin = origin;
        this.status = status;
        this.stable = stable;
    }
}
