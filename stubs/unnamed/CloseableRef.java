// Stand-in for Fresco's CloseableReference: a value closed (or handed to its releaser) once when the reference closes.
package unnamed;

import java.io.Closeable;

public class CloseableRef implements Closeable {
    public final Object value;
    private final ValueReleaser releaser;
    private boolean closed;

    public CloseableRef(Object value) {
        this(value, null);
    }

    public CloseableRef(Object value, ValueReleaser releaser) {
        this.value = value;
        this.releaser = releaser;
    }

    /**
     * Returns the value even after close, unlike Fresco, whose get checks that the reference is
     * still open.
     */
    public Object get() {
        return value;
    }

    @Override
    public synchronized void close() {
        if (closed) {
            return;
        }
        closed = true;
        if (releaser != null) {
            releaser.release(value);
        } else if (value instanceof AutoCloseable) {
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
