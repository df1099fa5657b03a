// Stand-in for Fresco's CountingMemoryCache.Entry: a cached value with its client count.
package unnamed;

public class PoolEntry {
    public final Object key;
    public final CloseableRef value;
    public final ObjectRef observer;
    public int clientCount;
    public boolean orphan;

    public PoolEntry(Object key, CloseableRef value, ObjectRef observer) {
        this.key = key;
        this.value = value;
        this.observer = observer;
    }
}
