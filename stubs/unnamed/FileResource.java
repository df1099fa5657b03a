// Stand-in for Fresco's FileBinaryResource: a cached file.
package unnamed;

import java.io.File;

public class FileResource {
    public final File file;

    public FileResource(File file) {
        this.file = file;
    }
}
