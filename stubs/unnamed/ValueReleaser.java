// Stand-in for Fresco's ResourceReleaser: takes back a value when its reference closes.
package unnamed;

public interface ValueReleaser {
    void release(Object value);
}
