// Stand-in for an ordered key to entry map (a structured-field Dictionary; also a class finder's table).
package unnamed;

import java.util.Collections;
import java.util.Map;

public class EntryMap {
    public final Map map;

    public EntryMap(Map map) {
        this.map = Collections.unmodifiableMap(map);
    }
}
