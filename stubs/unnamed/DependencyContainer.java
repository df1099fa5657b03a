// Stand-in for Firebase's ComponentContainer: instances, providers and sets looked up by key.
package unnamed;

import java.util.Set;

public interface DependencyContainer {
    Object getByClass(Class<?> type);

    DependencyProvider setProviderOf(DependencyKey key);

    Set<?> setOf(DependencyKey key);

    DependencyProvider providerByClass(Class<?> type);

    DependencyProvider provider(DependencyKey key);

    Object get(DependencyKey key);
}
