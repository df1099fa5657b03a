// Stand-in for Kotlin metadata's PackageFragment message: strings (1), qualified names (2), package (3), classes (4), extensions below 200.
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PackageFragmentMessage extends ExtendableMessage {
    public static final ProtoParser PARSER = new ProtoParser(1);
    public static final PackageFragmentMessage DEFAULT_INSTANCE = TypeBuilder.newBuilder().buildPartial();
    public StringTable strings = StringTable.DEFAULT_INSTANCE;
    public QualifiedNameTable qualifiedNames = QualifiedNameTable.DEFAULT_INSTANCE;
    public PackageProto packageProto = PackageProto.DEFAULT_INSTANCE;
    public List classes;
    public int bitField0;
    public UnknownFieldSet unknownFields;

    public PackageFragmentMessage(TypeBuilder builder) {
        this.unknownFields = builder.unknownFields;
        this.extensions = builder.extensions;
    }

    public PackageFragmentMessage(CodedInput input, ExtensionLookup extensionLookup) throws InvalidProtocolException {
        List read = new ArrayList();
        ByteOutput unknown = new ByteOutput();
        CodedStream copy = CodedStream.newInstance(unknown, 64);
        try {
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                if (tag == 10) {
                    strings = (StringTable) input.readMessage(StringTable.PARSER, extensionLookup);
                    bitField0 |= 0x1;
                } else if (tag == 18) {
                    qualifiedNames = (QualifiedNameTable) input.readMessage(QualifiedNameTable.PARSER, extensionLookup);
                    bitField0 |= 0x2;
                } else if (tag == 26) {
                    packageProto = (PackageProto) input.readMessage(PackageProto.PARSER, extensionLookup);
                    bitField0 |= 0x4;
                } else if (tag == 34) {
                    // Each class stays as undecoded bytes, where the generated message parses it
                    // as a Class message.
                    read.add(input.readBytes());
                } else if (!input.skipField(tag, copy)) {
                    break;
                }
            }
        } catch (IOException e) {
            InvalidProtocolException failure = e instanceof InvalidProtocolException
                    ? (InvalidProtocolException) e : new InvalidProtocolException(e.getMessage());
            failure.unfinishedMessage = this;
            throw failure;
        } finally {
            classes = Collections.unmodifiableList(read);
            copy.write(copy.out::flush);
            unknownFields = unknown.toFieldSet();
        }
    }

    @Override
    public boolean isInitialized() {
        // Only the qualified-name table is checked; the generated message also checks the package,
        // each class and the extensions.
        return qualifiedNames.isInitialized();
    }

    @Override
    public int getSerializedSize() {
        return CodedStream.computeSize(this);
    }

    @Override
    public MessageBuilder newBuilderForType() {
        return TypeBuilder.newBuilder();
    }

    @Override
    public MessageBuilder toBuilder() {
        TypeBuilder builder = TypeBuilder.newBuilder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public void writeTo(CodedStream output) {
        if ((bitField0 & 0x1) != 0) {
            output.writeMessage(1, strings);
        }
        if ((bitField0 & 0x2) != 0) {
            output.writeMessage(2, qualifiedNames);
        }
        if ((bitField0 & 0x4) != 0) {
            output.writeMessage(3, packageProto);
        }
        for (Object classProto : classes) {
            output.writeBytes(4, (UnknownFieldSet) classProto);
        }
        new ProtectedBindingStore(this).writeExtensionsUntil(200, output);
        output.writeRaw(unknownFields);
    }
}
