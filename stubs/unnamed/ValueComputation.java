// Stand-in for the computation a storage manager's lazy value runs once.
package unnamed;

import kotlin.jvm.functions.Function0;

public interface ValueComputation extends Function0<Object> {
}
