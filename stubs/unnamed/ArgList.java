// Stand-in for the Kotlin type checker's plain list of type arguments.
package unnamed;

import java.util.ArrayList;

public class ArgList extends ArrayList<ArgumentMarker> implements ArgListMarker {
}
