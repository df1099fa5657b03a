// Stand-in for kotlin-reflect's LockBasedStorageManager: memoized functions under one lock.
package unnamed;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.functions.Function1;

public class StorageManager {
    public final String debugName;

    public StorageManager(String debugName) {
        this.debugName = debugName;
    }

    /**
     * Unlike kotlin-reflect, this memoize does not report as recursion a key that is requested
     * again during its own computation.
     */
    public Function1<Object, Object> memoize(Function1<Object, Object> compute) {
        Map<Object, Object> cache = new HashMap<>();
        return key -> {
            synchronized (this) {
                if (!cache.containsKey(key)) {
                    cache.put(key, compute.invoke(key));
                }
                return cache.get(key);
            }
        };
    }
}
