// Stand-in for a cache entry observer: collects the keys whose entries became free for reuse.
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;

public class KeyTracker {
    public final Collection<CacheKey> keys = new LinkedHashSet<>();
}
