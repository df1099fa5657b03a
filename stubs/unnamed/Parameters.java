// Stand-in for structured-field Parameters: an ordered key to bare-item map.
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Parameters {
    public static final Parameters EMPTY = new Parameters(new LinkedHashMap<>());

    public final Map<String, BareItem> map;

    public Parameters(Map<String, BareItem> map) {
        this.map = Collections.unmodifiableMap(map);
    }
}
