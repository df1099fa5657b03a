// Stand-in for a Kotlin simple type: constructor, arguments, nullability and attributes.
package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * Attributes are always the empty set here, while Kotlin types can carry attributes such as
 * annotations.
 */
public class SimpleKType extends SimpleNode {
    public final TypeCtor ctor;
    public final List<ArgumentMarker> arguments;
    public final boolean nullable;
    public final AttributeSet attributes = AttributeSet.EMPTY;

    public SimpleKType(TypeCtor ctor, List<ArgumentMarker> arguments, boolean nullable) {
        this.ctor = ctor;
        this.arguments = arguments;
        this.nullable = nullable;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        SimpleKType other = (SimpleKType) o;
        return ctor.equals(other.ctor) && arguments.equals(other.arguments) && nullable == other.nullable;
    }

    @Override
    public int hashCode() {
        return Objects.hash(ctor, arguments, nullable);
    }

    @Override
    public String toString() {
        return ctor + (arguments.isEmpty() ? "" : arguments.toString()) + (nullable ? "?" : "");
    }
}
