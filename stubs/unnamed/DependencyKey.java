// Stand-in for Firebase's Qualified: a dependency key compared by its class.
package unnamed;

public final class DependencyKey {
    private final Class<?> type;

    private DependencyKey(Class<?> type) {
        this.type = type;
    }

    public static DependencyKey of(Class<?> type) {
        return new DependencyKey(type);
    }

    /**
     * Firebase's Qualified also compares a qualifier annotation; this stub compares the class
     * only.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof DependencyKey && type.equals(((DependencyKey) o).type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
