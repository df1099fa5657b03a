// Stand-in for androidx.collection ArraySet: elements in an array, removed by index.
package unnamed;

public final class ArrayHolder {
    public int size;
    public final Object[] elements;

    public ArrayHolder(Object... elements) {
        this.elements = elements.clone();
        this.size = elements.length;
    }

    public Object removeAt(int index) {
        Object old = elements[index];
        System.arraycopy(elements, index + 1, elements, index, size - index - 1);
        elements[--size] = null;
        return old;
    }
}
