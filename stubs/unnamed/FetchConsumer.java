// Stand-in for Fresco's Consumer of a network fetch: keeps the results, progress, failure or cancellation.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FetchConsumer {
    public final List<byte[]> results = new ArrayList<>();
    public boolean finished;
    public boolean cancelled;
    public float progress;
    public Throwable failure;

    public void onNewResult(byte[] result, boolean isLast) {
        results.add(result);
        finished = isLast;
    }

    public void onProgress(float progress) {
        this.progress = progress;
    }

    public void onFailure(Throwable t) {
        failure = t;
    }

    public void onCancellation() {
        cancelled = true;
    }
}
