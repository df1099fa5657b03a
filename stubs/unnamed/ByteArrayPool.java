// Stand-in for Fresco's ByteArrayPool: lends byte arrays of at least a requested size.
package unnamed;

public interface ByteArrayPool {
    Object get(int size);

    void release(Object buffer);
}
