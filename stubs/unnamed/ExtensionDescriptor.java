// Stand-in for protobuf's extension descriptor: field number, kind and repetition, ordered by number.
package unnamed;

public final class ExtensionDescriptor implements Comparable<ExtensionDescriptor> {
    public final int number;
    public final FieldKind fieldType;
    public final boolean repeated;

    public ExtensionDescriptor(int number, FieldKind fieldType, boolean repeated) {
        this.number = number;
        this.fieldType = fieldType;
        this.repeated = repeated;
    }

    @Override
    public int compareTo(ExtensionDescriptor other) {
        return Integer.compare(number, other.number);
    }
}
