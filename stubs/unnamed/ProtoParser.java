// Stand-in for the protobuf parsers of these messages (one merged parser, chosen by id).
package unnamed;

import java.io.IOException;

public final class ProtoParser {
    private final int id;

    public ProtoParser(int id) {
        this.id = id;
    }

    public Object parsePartialFrom(CodedInput input, ExtensionLookup extensionLookup) throws IOException {
        switch (id) {
            case 0:
                return new PayloadMessage(input);
            case 1:
                return new PackageFragmentMessage(input, extensionLookup);
            case 2:
                return new StringTable(input);
            case 3:
                return new QualifiedNameTable(input, extensionLookup);
            case 4:
                return new QualifiedNameEntry(input);
            case 5:
                return new PackageProto(input);
            // Unknown ids fall through to VersionedMessage; protobuf gives each message type its
            // own parser.
            default:
                return new VersionedMessage(input, extensionLookup);
        }
    }
}
