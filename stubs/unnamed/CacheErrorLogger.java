// Stand-in for Fresco's CacheErrorLogger handed to the disk storage; the storage only null-checks it.
package unnamed;

public class CacheErrorLogger {
}
