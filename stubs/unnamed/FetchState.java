// Stand-in for Fresco's FetchState: one network fetch's consumer, context and completion time.
package unnamed;

public class FetchState {
    public final FetchConsumer consumer;
    public final ProducerContext context;
    public long completedAt;

    public FetchState(FetchConsumer consumer, ProducerContext context) {
        this.consumer = consumer;
        this.context = context;
    }
}
