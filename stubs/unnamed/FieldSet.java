// Stand-in for protobuf's FieldSet: extension values sorted by field number, and the untagged write of one value.
package unnamed;

import java.util.TreeMap;

public final class FieldSet {
    public static final FieldSet EMPTY = new FieldSet();
    public final TreeMap<ExtensionDescriptor, Object> fields = new TreeMap<>();

    /**
     * Unlike protobuf's FieldSet.writeElement, this takes no field number and writes no tag, not
     * even group start and end tags.
     */
    public static void writeElement(CodedStream output, FieldKind kind, Object value) {
        output.write(() -> {
            switch (kind) {
                case INT32:
                    output.out.writeInt32NoTag((Integer) value);
                    break;
                case INT64:
                    output.out.writeInt64NoTag((Long) value);
                    break;
                case BOOL:
                    output.out.writeBoolNoTag((Boolean) value);
                    break;
                case STRING:
                    output.out.writeStringNoTag((String) value);
                    break;
                case GROUP:
                    ((ProtoMessage) value).writeTo(output);
                    break;
                default:
                    output.out.writeUInt32NoTag(((AbstractMessage) value).getSerializedSize());
                    ((AbstractMessage) value).writeTo(output);
            }
        });
    }
}
