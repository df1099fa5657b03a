// Stand-in for Fresco's ProducerListener: records the producer events it is told of.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Records each event as text; Fresco's ProducerListener is an interface and keeps no such list.
 */
public class ProducerListener {
    public final List<String> events = new ArrayList<>();

    public void onCancelled(ProducerContext context, String producer) {
        events.add(producer + " cancelled");
    }

    public void onFailed(ProducerContext context, String producer, Throwable t, Map<String, String> extras) {
        events.add(producer + " failed: " + t.getMessage());
    }

    public void onUltimateProducer(ProducerContext context, String producer, boolean successful) {
        events.add(producer + " ultimate " + successful);
    }
}
