// Stand-in for Fresco's disk-storage PurgingVisitor: deletes what does not belong under the shard root.
package unnamed;

import java.io.File;

public class PurgingVisitor implements FileTreeVisitor {
    private final DiskCache cache;
    private boolean insideRoot;

    public PurgingVisitor(DiskCache cache) {
        this.cache = cache;
    }

    @Override
    public void preVisitDirectory(File directory) {
        if (directory.equals(cache.root)) {
            insideRoot = true;
        }
    }

    @Override
    public void visitFile(File file) {
        if (!insideRoot || DiskCache.entryFromFile(cache, file) == null) {
            file.delete();
        }
    }

    @Override
    public void postVisitDirectory(File directory) {
        if (directory.equals(cache.root)) {
            insideRoot = false;
        } else if (!insideRoot && !directory.equals(cache.cacheDir)) {
            directory.delete();
        }
    }
}
