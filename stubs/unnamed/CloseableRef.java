// Stand-in for Fresco's CloseableReference: a value closed once when the reference closes.
package unnamed;

import java.io.Closeable;

public class CloseableRef implements Closeable {
    public final Object value;
    private boolean closed;

    public CloseableRef(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }

    @Override
    public synchronized void close() {
        if (closed) {
            return;
        }
        closed = true;
        if (value instanceof AutoCloseable) {
            try {
                ((AutoCloseable) value).close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void closeSafely(CloseableRef ref) {
        if (ref != null) {
            ref.close();
        }
    }
}
