// Stand-in for Fresco's disk-storage FileInfo (parsed file name) and EntriesCollector (listing visitor).
package unnamed;

import java.io.File;
import java.util.ArrayList;

public class FileEntryInfo implements FileTreeVisitor {
    public Object type;
    public Object resourceId;
    public Object collected;
    private DiskCache cache;

    public FileEntryInfo(String type, String resourceId, int variant, boolean unused) {
        this.type = type;
        this.resourceId = resourceId;
    }

    public FileEntryInfo(DiskCache cache) {
        this.cache = cache;
        this.collected = new ArrayList<CacheEntry>();
    }

    @Override
    public void preVisitDirectory(File directory) {
    }

    @Override
    public void visitFile(File file) {
        FileEntryInfo info = DiskCache.entryFromFile(cache, file);
        if (info != null && ".cnt".equals(info.type)) {
            ((ArrayList<CacheEntry>) collected).add(new CacheEntry((String) info.resourceId, file));
        }
    }

    @Override
    public void postVisitDirectory(File directory) {
    }
}
