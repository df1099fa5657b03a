// Stand-in for a holder of one object reference, also usable as its provider.
package unnamed;

public class ObjectRef implements ValueProvider {
    public Object value;

    public ObjectRef(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
