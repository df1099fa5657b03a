// Stand-in for Fresco's MemoryCache: values by key, handed out as closeable references.
package unnamed;

public interface ValueCache {
    CloseableRef cache(Object key, CloseableRef value);

    CloseableRef get(Object key);

    int removeMatching(KeyPredicate predicate);

    boolean containsMatching(KeyMatcher matcher);
}
