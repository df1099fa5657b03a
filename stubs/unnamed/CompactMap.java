/* Stand-in for androidx ArrayMap, as the String map the push service fills. */
package unnamed;

import java.util.HashMap;

public final class CompactMap extends HashMap<String, String> {
   public CompactMap(int capacity) {
      super(capacity);
   }
}
