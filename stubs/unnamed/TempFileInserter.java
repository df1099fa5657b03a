// Stand-in for Fresco's disk-storage Inserter: data goes to a temp file that commit renames to the key's file.
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TempFileInserter {
    private final DiskCache cache;
    private final String key;
    public final File file;

    /**
     * The variant argument is ignored, and write does not check the written length the way
     * Fresco's inserter does.
     */
    public TempFileInserter(DiskCache cache, String key, File file, int variant) {
        this.cache = cache;
        this.key = key;
        this.file = file;
    }

    public void write(byte[] data) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    public FileResource commit() throws IOException {
        File target = cache.fileFor(key);
        if (!file.renameTo(target)) {
            throw new IOException("Cannot rename " + file + " to " + target);
        }
        target.setLastModified(System.currentTimeMillis());
        return new FileResource(target);
    }

    public boolean cleanUp() {
        return !file.exists() || file.delete();
    }
}
