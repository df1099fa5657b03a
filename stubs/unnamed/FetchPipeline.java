// Stand-in for Fresco's NetworkFetchProducer: its pools and fetcher, and delivery of results to the consumer.
package unnamed;

public class FetchPipeline {
    public final ByteArrayPool byteArrayPool;
    public final ProtectedBindingStore bufferFactory;
    public final Object callbacks;

    public FetchPipeline(ByteArrayPool byteArrayPool, ProtectedBindingStore bufferFactory, Object callbacks) {
        this.byteArrayPool = byteArrayPool;
        this.bufferFactory = bufferFactory;
        this.callbacks = callbacks;
    }

    public void reportIntermediate(PooledOutputStream stream, FetchState state) {
        state.consumer.onNewResult(stream.toByteArray(), false);
    }

    /**
     * This stub skips the producer-finished-with-success event that NetworkFetchProducer sends
     * first.
     */
    public void reportFinal(PooledOutputStream stream, FetchState state) {
        state.context.listener.onUltimateProducer(state.context, "NetworkFetchProducer", true);
        state.context.putOrigin("network", "default");
        state.consumer.onNewResult(stream.toByteArray(), true);
    }
}
