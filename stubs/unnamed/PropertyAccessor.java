// Stand-in for an Expo record's generated field accessor: reads and writes a field by its index.
package unnamed;

public interface PropertyAccessor {
    void setProperty(int index, Object target, Object value);

    Object getProperty(int index, Object target);
}
