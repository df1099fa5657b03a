// Stand-in for Fresco's SimpleCacheKey: a cache key compared by its id.
package unnamed;

public class CacheKey {
    public final String id;

    public CacheKey(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CacheKey && id.equals(((CacheKey) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
