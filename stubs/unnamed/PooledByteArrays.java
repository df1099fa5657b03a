// Stand-in for Fresco's GenericByteArrayPool: byte arrays sized by bucket, reused once released.
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class PooledByteArrays implements ByteArrayPool {
    public final int[] bucketSizes;
    private final ArrayList<byte[]> free = new ArrayList<>();

    public PooledByteArrays(int... bucketSizes) {
        this.bucketSizes = bucketSizes;
    }

    @Override
    public synchronized Object get(int size) {
        // Any free buffer long enough is reused, even a larger bucket's; Fresco reuses only
        // matching bucket sizes.
        for (Iterator<byte[]> it = free.iterator(); it.hasNext(); ) {
            byte[] buffer = it.next();
            if (buffer.length >= size) {
                it.remove();
                return buffer;
            }
        }
        for (int bucket : bucketSizes) {
            if (bucket >= size) {
                return new byte[bucket];
            }
        }
        return new byte[size];
    }

    @Override
    public synchronized void release(Object buffer) {
        free.add((byte[]) buffer);
    }
}
