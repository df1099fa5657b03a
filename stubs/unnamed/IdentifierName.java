// Stand-in for a Kotlin name (kotlin Name): one identifier.
package unnamed;

public final class IdentifierName {
    private final String name;

    public IdentifierName(String name) {
        this.name = name;
    }

    public String asString() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IdentifierName && name.equals(((IdentifierName) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
