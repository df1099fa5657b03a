// Stand-in for Fresco's MemoryChunkPool: the pool that pooled output streams grow in.
package unnamed;

public class ChunkPool extends PooledByteArrays {
    public ChunkPool(int... bucketSizes) {
        super(bucketSizes);
    }
}
