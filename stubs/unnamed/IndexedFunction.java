// Stand-in for the function behind Java nullability-annotation states: the state of a name's most specific listed package.
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;

public final class IndexedFunction implements Function1<Object, Object> {
    private final ProtectedBindingStore owner;

    public IndexedFunction(int variant, ProtectedBindingStore owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object fqName) {
        Map states = (Map) owner.primary;
        String name = ((QualifiedName) fqName).asString();
        while (true) {
            Object state = states.get(new QualifiedName(name));
            int dot = name.lastIndexOf('.');
            if (state != null || dot < 0) {
                return state;
            }
            name = name.substring(0, dot);
        }
    }
}
