// Stand-in for Fresco's MemoryPooledByteBufferOutputStream: an output stream over a buffer from a ChunkPool.
package unnamed;

import java.io.OutputStream;
import java.util.Arrays;

public class PooledOutputStream extends OutputStream {
    private final ChunkPool pool;
    private byte[] buffer;
    public int count;

    public PooledOutputStream(ChunkPool pool, int initialCapacity) {
        this.pool = pool;
        this.buffer = (byte[]) pool.get(initialCapacity);
    }

    @Override
    public void write(int b) {
        write(new byte[] {(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] b, int off, int len) {
        // After close the buffer is null, so this throws NullPointerException; Fresco's stream
        // throws its InvalidStreamException instead.
        if (count + len > buffer.length) {
            byte[] grown = (byte[]) pool.get(Math.max(buffer.length * 2, count + len));
            System.arraycopy(buffer, 0, grown, 0, count);
            pool.release(buffer);
            buffer = grown;
        }
        System.arraycopy(b, off, buffer, count, len);
        count += len;
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(buffer, count);
    }

    @Override
    public void close() {
        if (buffer != null) {
            pool.release(buffer);
            buffer = null;
        }
    }
}
