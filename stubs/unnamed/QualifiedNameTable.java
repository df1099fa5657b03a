// Stand-in for Kotlin metadata's QualifiedNameTable message: the qualified names (repeated field 1).
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QualifiedNameTable extends AbstractMessage {
    static final ProtoParser PARSER = new ProtoParser(3);
    public static final QualifiedNameTable DEFAULT_INSTANCE = new QualifiedNameTable(Collections.emptyList());
    public final List entries;

    public QualifiedNameTable(List entries) {
        this.entries = entries;
    }

    QualifiedNameTable(CodedInput input, ExtensionLookup extensionLookup) throws IOException {
        List read = new ArrayList();
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
            if (tag == 10) {
                read.add(input.readMessage(QualifiedNameEntry.PARSER, extensionLookup));
            } else if (!input.in.skipField(tag)) {
                break;
            }
        }
        entries = Collections.unmodifiableList(read);
    }

    @Override
    public boolean isInitialized() {
        for (Object entry : entries) {
            if (!((QualifiedNameEntry) entry).hasName) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getSerializedSize() {
        return CodedStream.computeSize(this);
    }

    @Override
    public MessageBuilder newBuilderForType() {
        return new TableBuilder(1);
    }

    @Override
    public MessageBuilder toBuilder() {
        TableBuilder builder = new TableBuilder(1);
        builder.mergeNameTable(this);
        return builder;
    }

    /**
     * Only the entries are written; generated protobuf-lite messages also write back the unknown
     * fields they kept while parsing.
     */
    @Override
    public void writeTo(CodedStream output) {
        for (Object entry : entries) {
            output.writeTag(1, 2);
            output.write(() -> output.out.writeUInt32NoTag(CodedStream.computeSize((ProtoMessage) entry)));
            ((ProtoMessage) entry).writeTo(output);
        }
    }
}
