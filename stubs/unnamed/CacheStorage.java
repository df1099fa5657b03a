// Stand-in for Fresco's DiskStorage: the interface a sharded disk cache implements.
package unnamed;

import java.io.IOException;
import java.util.Collection;

public interface CacheStorage {
    Collection entries();

    FileResource get(String key, DebugInfo debugInfo);

    boolean contains(String key, DebugInfo debugInfo);

    void clear();

    void removeAll();

    TempFileInserter edit(String key, Object debugInfo) throws IOException;

    long removeEntry(CacheEntry entry);

    boolean isExternal();

    long remove(String key);
}
