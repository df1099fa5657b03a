// Stand-in for protobuf's coded input stream, handing the decoding on to protobuf-javalite's CodedInputStream.
package unnamed;

import com.google.protobuf.CodedInputStream;
import java.io.IOException;

public final class CodedInput {
    public final CodedInputStream in;

    public CodedInput(byte[] data) {
        this.in = CodedInputStream.newInstance(data);
    }

    public int readTag() throws IOException {
        return in.readTag();
    }

    public int readInt32() throws IOException {
        return in.readInt32();
    }

    public String readString() throws IOException {
        return in.readString();
    }

    public UnknownFieldSet readBytes() throws IOException {
        return new UnknownFieldSet(in.readBytes());
    }

    public boolean skipField(int tag, CodedStream copyTo) throws IOException {
        return in.skipField(tag, copyTo.out);
    }

    public Object readMessage(ProtoParser parser, ExtensionLookup extensionLookup) throws IOException {
        // No nesting depth is counted, unlike protobuf's readMessage, which fails once the
        // recursion limit is passed.
        int oldLimit = in.pushLimit(in.readRawVarint32());
        Object message = parser.parsePartialFrom(this, extensionLookup);
        in.checkLastTagWas(0);
        in.popLimit(oldLimit);
        return message;
    }
}
