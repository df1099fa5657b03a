// Stand-in for Kotlin metadata's QualifiedName message: parent index (1, -1 for none), name index (2, required), kind (3).
package unnamed;

import java.io.IOException;

public final class QualifiedNameEntry implements ProtoMessage {
    static final ProtoParser PARSER = new ProtoParser(4);
    public int parentIndex = -1;
    public int nameIndex;
    public NameKind kind = NameKind.PACKAGE;
    boolean hasName;

    public QualifiedNameEntry(int parentIndex, int nameIndex, NameKind kind) {
        this.parentIndex = parentIndex;
        this.nameIndex = nameIndex;
        this.kind = kind;
        this.hasName = true;
    }

    QualifiedNameEntry(CodedInput input) throws IOException {
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
            if (tag == 8) {
                parentIndex = input.readInt32();
            } else if (tag == 16) {
                nameIndex = input.readInt32();
                hasName = true;
            } else if (tag == 24) {
                int value = input.readInt32();
                if (value >= 0 && value < NameKind.values().length) {
                    kind = NameKind.values()[value];
                }
            } else if (!input.in.skipField(tag)) {
                break;
            }
        }
    }

    @Override
    public void writeTo(CodedStream output) {
        // A field is written only when it differs from its default; generated proto2 code writes
        // any field that was set, even to its default.
        if (parentIndex != -1) {
            output.writeInt32(1, parentIndex);
        }
        if (hasName) {
            output.writeInt32(2, nameIndex);
        }
        if (kind != NameKind.PACKAGE) {
            output.writeInt32(3, kind.ordinal());
        }
    }
}
