// Stand-in for Fresco's FileTreeVisitor: callbacks of CommonUtils.walkFileTree.
package unnamed;

import java.io.File;

public interface FileTreeVisitor {
    void preVisitDirectory(File directory);

    void visitFile(File file);

    void postVisitDirectory(File directory);
}
