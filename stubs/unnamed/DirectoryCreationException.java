// Stand-in for Fresco's FileUtils.CreateDirectoryException: a directory could not be made.
package unnamed;

import java.io.IOException;

public class DirectoryCreationException extends IOException {
    public DirectoryCreationException(String message) {
        super(message);
    }
}
