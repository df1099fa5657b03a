// Stand-in for Kotlin metadata's StringTable message: the strings (repeated field 1).
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StringTable extends AbstractMessage {
    static final ProtoParser PARSER = new ProtoParser(2);
    public static final StringTable DEFAULT_INSTANCE = new StringTable(Collections.emptyList());
    public final List strings;

    public StringTable(List strings) {
        this.strings = strings;
    }

    /**
     * Unknown fields are skipped and dropped, so writeTo emits only the strings, while Kotlin's
     * generated metadata class keeps unknown fields and writes them back.
     */
    StringTable(CodedInput input) throws IOException {
        List read = new ArrayList();
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
            if (tag == 10) {
                read.add(input.readString());
            } else if (!input.in.skipField(tag)) {
                break;
            }
        }
        strings = Collections.unmodifiableList(read);
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public int getSerializedSize() {
        return CodedStream.computeSize(this);
    }

    @Override
    public MessageBuilder newBuilderForType() {
        return new TableBuilder(3);
    }

    @Override
    public MessageBuilder toBuilder() {
        TableBuilder builder = new TableBuilder(3);
        builder.mergeStringTable(this);
        return builder;
    }

    @Override
    public void writeTo(CodedStream output) {
        for (Object string : strings) {
            output.writeString(1, (String) string);
        }
    }
}
