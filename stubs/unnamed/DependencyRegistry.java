// Stand-in for Firebase's ComponentRuntime: a container holding one value (or a set) per key.
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DependencyRegistry implements DependencyContainer {
    private final Map<DependencyKey, Object> values = new HashMap<>();

    public DependencyRegistry put(Class<?> type, Object value) {
        values.put(DependencyKey.of(type), value);
        return this;
    }

    @Override
    public Object getByClass(Class<?> type) {
        return get(DependencyKey.of(type));
    }

    @Override
    public DependencyProvider setProviderOf(DependencyKey key) {
        return () -> setOf(key);
    }

    /**
     * One map serves both lookups here, so a single value also reads as a one-element set;
     * Firebase keeps set components apart from single ones.
     */
    @Override
    public Set<?> setOf(DependencyKey key) {
        Object value = values.get(key);
        return value instanceof Set ? (Set<?>) value
                : value == null ? Collections.emptySet() : Collections.singleton(value);
    }

    @Override
    public DependencyProvider providerByClass(Class<?> type) {
        return provider(DependencyKey.of(type));
    }

    @Override
    public DependencyProvider provider(DependencyKey key) {
        return values.containsKey(key) ? () -> values.get(key) : null;
    }

    @Override
    public Object get(DependencyKey key) {
        return values.get(key);
    }
}
