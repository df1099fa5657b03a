// Stand-in for a Kotlin stub type (a placeholder for a type still being inferred).
package unnamed;

import java.util.List;

public class StubType extends SimpleKType {
    public StubType(TypeCtor ctor, boolean nullable) {
        super(ctor, List.of(), nullable);
    }
}
