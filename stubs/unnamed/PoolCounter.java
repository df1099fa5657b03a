// Stand-in for Fresco's PooledByteStreams, handed to the pooled buffer factory.
package unnamed;

public class PoolCounter {
}
