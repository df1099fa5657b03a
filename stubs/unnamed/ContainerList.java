// Stand-in for androidx.collection SimpleArrayMap: keys and values in parallel arrays.
package unnamed;

public final class ContainerList {
    public int size;
    private final Object[] keys;
    private final Object[] values;

    public ContainerList(Object[] keys, Object[] values) {
        this.keys = keys.clone();
        this.values = values.clone();
        this.size = keys.length;
    }

    public Object keyAt(int index) {
        return keys[index];
    }

    public Object valueAt(int index) {
        return values[index];
    }

    public Object removeAt(int index) {
        Object old = values[index];
        System.arraycopy(keys, index + 1, keys, index, size - index - 1);
        System.arraycopy(values, index + 1, values, index, size - index - 1);
        size--;
        keys[size] = null;
        values[size] = null;
        return old;
    }
}
