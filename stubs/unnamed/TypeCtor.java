// Stand-in for a Kotlin type constructor: name, kind flags, parameters and declared supertypes.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TypeCtor implements CtorMarker {
    public static final int CLASS = 1, FINAL = 2, LOCAL = 4, DENOTABLE = 8, PARAMETER = 16, COMPOUND = 32, TOP = 64, ERROR = 128;

    public final String name;
    public final int flags;
    public final List<ParamMarker> parameters;
    public final List<TypeMarker> supertypes = new ArrayList<>();

    public TypeCtor(String name, int flags, ParamMarker... parameters) {
        this.name = name;
        this.flags = flags;
        this.parameters = List.of(parameters);
    }

    public boolean is(int flag) {
        return (flags & flag) != 0;
    }

    @Override
    public String toString() {
        return name;
    }
}
