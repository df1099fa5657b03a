// Stand-in for a Kotlin captured type: the projection it captures and an optional lower type.
package unnamed;

import java.util.List;

public class CapturedSimple extends SimpleKType implements CapturedMarker {
    public final ArgumentMarker projection;
    public final SimpleKType lower;

    public CapturedSimple(TypeCtor ctor, ArgumentMarker projection, SimpleKType lower, boolean nullable) {
        super(ctor, List.of(), nullable);
        this.projection = projection;
        this.lower = lower;
    }
}
