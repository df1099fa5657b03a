/*
 * Tests ProtectedBindingStore in three roles chosen by its constructor arguments: a tracked value
 * cache over a counting pool, a service provider, and a network fetch callback that copies a
 * stream into pooled memory. CountingPool is also tested alone for how a released reference
 * behaves once its exclusive-entry limit is passed. newFetch wires a fetch pipeline and a
 * FetchState, returns the state, and hands the callback back through a one-element array, so tests
 * can inspect both.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheFetchProviderRolesTest {
    @Test
    public void cacheWrapperReportsPutsHitsAndMisses() {
        CacheTracker tracker = new CacheTracker();
        ValueCache cache = new ProtectedBindingStore(8, new CountingPool(4, null), tracker);
        CacheKey key = new CacheKey("a");

        // The first get misses, the put is counted, and the next get hits, so each counter ends at
        // 1. Closing the reference returned by cache does not drop the entry, since the following
        // get still finds it.
        assertNull(cache.get(key));
        cache.cache(key, new CloseableRef("value")).close();
        assertEquals("value", cache.get(key).get());
        assertEquals(1, tracker.puts);
        assertEquals(1, tracker.hits);
        assertEquals(1, tracker.misses);
        // removeMatching returns how many entries it removed, after which a match-all check finds
        // nothing.
        assertEquals(1, cache.removeMatching(k -> k.equals(key)));
        assertFalse(cache.containsMatching(k -> true));
    }

    @Test
    public void releasedEntryReturnsToPoolAndIsEvictedBeyondLimit() {
        KeyTracker free = new KeyTracker();
        CountingPool pool = new CountingPool(1, free);
        // A one-element array lets the lambda record that a's resource was closed.
        boolean[] closed = new boolean[1];
        CloseableRef a = pool.cache(new CacheKey("a"), new CloseableRef((AutoCloseable) () -> closed[0] = true));
        CloseableRef b = pool.cache(new CacheKey("b"), new CloseableRef("b"));

        // With a limit of 1, releasing a moves it to the exclusive entries and reports its key to
        // the tracker, but its resource stays open. Releasing b then pushes a out, closing its
        // resource and removing it from the pool.
        a.close();
        assertTrue(pool.exclusiveEntries.containsKey(new CacheKey("a")));
        assertTrue(free.keys.contains(new CacheKey("a")));
        assertFalse(closed[0]);

        b.close();
        assertTrue(closed[0]);
        assertNull(pool.get(new CacheKey("a")));
    }

    @Test
    public void providerHandsOutServiceForContextAndConfig() {
        Context context = RuntimeEnvironment.getApplication();
        ServiceConfig config = new ServiceConfig();
        // In this constructor form, get must return a service that holds the very context and
        // config objects passed in.
        ValueProvider provider = new ProtectedBindingStore(11, new ContextHolder(context), new ObjectRef(config));

        ContextService service = (ContextService) provider.get();
        assertSame(context, service.context);
        assertSame(config, service.config);
    }

    private static FetchState newFetch(ProtectedBindingStore[] callback) {
        FetchPipeline pipeline = new FetchPipeline(new PooledByteArrays(16384),
                new ProtectedBindingStore(new ChunkPool(4, 64), new PoolCounter()), new CommonUtil());
        FetchState state = new FetchState(new FetchConsumer(), new ProducerContext(new ProducerListener()));
        callback[0] = new ProtectedBindingStore(14, state, pipeline);
        return state;
    }

    @Test
    public void fetchIsCopiedToPooledBufferAndDeliveredAsFinalResult() throws IOException {
        ProtectedBindingStore[] callback = new ProtectedBindingStore[1];
        FetchState state = newFetch(callback);
        byte[] body = "hello from the network".getBytes(StandardCharsets.UTF_8);

        // With a length of -1, the final result still carries the whole body, while the reported
        // progress stays strictly between 0 and 1.
        callback[0].streamToFile(new ByteArrayInputStream(body), -1);

        FetchConsumer consumer = state.consumer;
        assertTrue(consumer.finished);
        assertArrayEquals(body, consumer.results.get(consumer.results.size() - 1));
        assertTrue(consumer.progress > 0f && consumer.progress < 1f);
        assertTrue(state.completedAt > 0);
        assertEquals("network", state.context.origin);
    }

    @Test
    public void fetchFailureIsReportedToListenerAndConsumer() {
        ProtectedBindingStore[] callback = new ProtectedBindingStore[1];
        FetchState state = newFetch(callback);

        // The listener gets two events: the producer's failure with its message, then a final
        // event marked false. The same exception reaches the consumer, and the origin is set to
        // network as in the success case.
        callback[0].reportNetworkFetchError(new IOException("boom"));

        assertEquals(Arrays.asList("NetworkFetchProducer failed: boom", "NetworkFetchProducer ultimate false"),
                state.context.listener.events);
        assertEquals("boom", state.consumer.failure.getMessage());
        assertEquals("network", state.context.origin);
    }
}
