// Stand-in for a structured-field Inner List with its parameters.
package unnamed;

import java.util.Collections;
import java.util.List;

public class InnerList {
    public final List items;
    public final Parameters params;

    public InnerList(List items, Parameters params) {
        this.items = Collections.unmodifiableList(items);
        this.params = params;
    }
}
