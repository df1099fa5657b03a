// Stand-in for Kotlin metadata's Package message, kept as its encoded fields (so a merge appends them).
package unnamed;

import java.io.IOException;

public final class PackageProto extends AbstractMessage {
    static final ProtoParser PARSER = new ProtoParser(5);
    public static final PackageProto DEFAULT_INSTANCE = new PackageProto(UnknownFieldSet.EMPTY);
    public final UnknownFieldSet fields;

    public PackageProto(UnknownFieldSet fields) {
        this.fields = fields;
    }

    PackageProto(CodedInput input) throws IOException {
        ByteOutput bytes = new ByteOutput();
        CodedStream copy = CodedStream.newInstance(bytes, 64);
        int tag;
        while ((tag = input.readTag()) != 0 && input.skipField(tag, copy)) {
        }
        copy.flush();
        fields = bytes.toFieldSet();
    }

    @Override
    public boolean isInitialized() {
        // This is always true, where the generated Package message checks the functions,
        // properties and type aliases it decodes; here those are kept encoded.
        return true;
    }

    @Override
    public int getSerializedSize() {
        return fields.size();
    }

    @Override
    public MessageBuilder newBuilderForType() {
        return PackageProtoBuilder.newBuilder();
    }

    @Override
    public MessageBuilder toBuilder() {
        PackageProtoBuilder builder = PackageProtoBuilder.newBuilder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public void writeTo(CodedStream output) {
        output.writeRaw(fields);
    }
}
