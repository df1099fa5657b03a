// Stand-in for a class finder's lookup and Fresco's FileUtils.mkdirs.
package unnamed;

import java.io.File;

public final class ObjectsUtil {
    /**
     * The version argument is ignored, unlike Kotlin's class finder, which is given the metadata
     * version.
     */
    public static ProtoEntry findEntry(EntryMap finder, ClassKey key, Lookups version) {
        return (ProtoEntry) finder.map.get(key);
    }

    public static void mkdirs(File dir) throws DirectoryCreationException {
        if (dir.exists()) {
            if (dir.isDirectory()) {
                return;
            }
            if (!dir.delete()) {
                throw new DirectoryCreationException(dir.getAbsolutePath());
            }
        }
        if (!dir.mkdirs() && !dir.isDirectory()) {
            throw new DirectoryCreationException(dir.getAbsolutePath());
        }
    }
}
