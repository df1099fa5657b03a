// Stand-in for Fresco's DiskStorage.Entry: a stored key and its file.
package unnamed;

import java.io.File;

public class CacheEntry {
    public final String id;
    public final FileResource resource;

    public CacheEntry(String id, File file) {
        this.id = id;
        this.resource = new FileResource(file);
    }
}
