// Stand-in for Fresco's MemoryCacheTracker: counts puts, hits and misses.
package unnamed;

public class CacheTracker {
    public int puts;
    public int hits;
    public int misses;

    public synchronized void onPut(Object key) {
        puts++;
    }

    public synchronized void onHit(Object key) {
        hits++;
    }

    public synchronized void onMiss(Object key) {
        misses++;
    }
}
