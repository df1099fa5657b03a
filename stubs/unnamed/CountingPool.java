// Stand-in for Fresco's CountingMemoryCache: shared entries counted per client; unused ones wait in exclusiveEntries until evicted.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class CountingPool implements ValueCache {
    public final LinkedHashMap<Object, PoolEntry> exclusiveEntries = new LinkedHashMap<>();
    private final HashMap<Object, PoolEntry> entries = new HashMap<>();
    private final int maxExclusive;
    private final ObjectRef observer;

    public CountingPool(int maxExclusive, KeyTracker tracker) {
        this.maxExclusive = maxExclusive;
        this.observer = tracker == null ? null : new ObjectRef(tracker);
    }

    /**
     * Unlike CountingMemoryCache, which returns null when a new value would exceed its size
     * limits, this stub makes no size check and always caches the value.
     */
    @Override
    public CloseableRef cache(Object key, CloseableRef value) {
        PoolEntry entry = new PoolEntry(key, value, observer);
        CloseableRef old = null;
        CloseableRef client;
        synchronized (this) {
            exclusiveEntries.remove(key);
            PoolEntry previous = entries.put(key, entry);
            if (previous != null) {
                previous.orphan = true;
                old = detach(previous);
            }
            client = newClientRef(entry);
        }
        CloseableRef.closeSafely(old);
        evict();
        return client;
    }

    @Override
    public synchronized CloseableRef get(Object key) {
        PoolEntry entry = entries.get(key);
        if (entry == null) {
            return null;
        }
        exclusiveEntries.remove(key);
        return newClientRef(entry);
    }

    @Override
    public int removeMatching(KeyPredicate predicate) {
        List<CloseableRef> toClose = new ArrayList<>();
        int removed = 0;
        synchronized (this) {
            for (Iterator<PoolEntry> it = entries.values().iterator(); it.hasNext(); ) {
                PoolEntry entry = it.next();
                if (predicate.test(entry.key)) {
                    it.remove();
                    removed++;
                    toClose.add(orphan(entry));
                }
            }
        }
        closeAll(toClose);
        return removed;
    }

    @Override
    public synchronized boolean containsMatching(KeyMatcher matcher) {
        for (Object key : entries.keySet()) {
            if (matcher.test(key)) {
                return true;
            }
        }
        return false;
    }

    public synchronized CloseableRef detach(PoolEntry entry) {
        return entry.orphan && entry.clientCount == 0 ? entry.value : null;
    }

    /**
     * Empty here, unlike CountingMemoryCache, which refreshes its limits from its params supplier.
     */
    public void updateLimits() {
    }

    /**
     * This stub evicts by entry count only; CountingMemoryCache also trims by total byte size.
     */
    public void evict() {
        List<CloseableRef> toClose = new ArrayList<>();
        synchronized (this) {
            while (exclusiveEntries.size() > maxExclusive) {
                PoolEntry entry = exclusiveEntries.values().iterator().next();
                entries.remove(entry.key);
                toClose.add(orphan(entry));
            }
        }
        closeAll(toClose);
    }

    private synchronized CloseableRef newClientRef(PoolEntry entry) {
        entry.clientCount++;
        return new CloseableRef(entry.value.get(), new ProtectedBindingStore(2, entry, this));
    }

    private CloseableRef orphan(PoolEntry entry) {
        exclusiveEntries.remove(entry.key);
        entry.orphan = true;
        return detach(entry);
    }

    private static void closeAll(List<CloseableRef> refs) {
        for (CloseableRef ref : refs) {
            CloseableRef.closeSafely(ref);
        }
    }
}
