// Stand-in for the name resolver's split of a qualified name: package parts, class parts, local flag.
package unnamed;

import java.util.List;

public final class NameParts {
    public final List packageParts;
    public final List classParts;
    public final boolean local;

    public NameParts(List packageParts, List classParts, boolean local) {
        this.packageParts = packageParts;
        this.classParts = classParts;
        this.local = local;
    }
}
