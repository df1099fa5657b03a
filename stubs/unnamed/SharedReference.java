// Stand-in for Fresco's SharedReference: a value handed to its releaser when the last reference goes.
package unnamed;

import java.util.function.Consumer;

public final class SharedReference {
    private Object value;
    private final Consumer<Object> releaser;

    public SharedReference(Object value, Consumer<Object> releaser) {
        this.value = value;
        this.releaser = releaser;
    }

    public void deleteReference() {
        Object released;
        synchronized (this) {
            released = value;
            value = null;
        }
        if (released != null) {
            releaser.accept(released);
        }
    }
}
