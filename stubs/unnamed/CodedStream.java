// Stand-in for protobuf's coded output stream, handing the encoding on to protobuf-javalite's CodedOutputStream.
package unnamed;

import com.google.protobuf.CodedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public final class CodedStream {
    public final CodedOutputStream out;

    private CodedStream(CodedOutputStream out) {
        this.out = out;
    }

    public static CodedStream newInstance(OutputStream output, int bufferSize) {
        return new CodedStream(CodedOutputStream.newInstance(output, bufferSize));
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        return CodedOutputStream.computeInt32Size(fieldNumber, value);
    }

    public static int computeMessageSize(int fieldNumber, AbstractMessage message) {
        int size = message.getSerializedSize();
        return CodedOutputStream.computeTagSize(fieldNumber) + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }

    public static int computeSize(ProtoMessage message) {
        // The size is found by encoding the whole message into a buffer, where protobuf computes
        // it without writing.
        ByteOutput bytes = new ByteOutput();
        CodedStream stream = newInstance(bytes, 64);
        message.writeTo(stream);
        stream.write(stream.out::flush);
        return bytes.size();
    }

    interface Write {
        void run() throws IOException;
    }

    /**
     * I/O errors surface as UncheckedIOException, while protobuf's CodedOutputStream write methods
     * throw IOException itself.
     */
    void write(Write write) {
        try {
            write.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void writeTag(int fieldNumber, int wireType) {
        write(() -> out.writeTag(fieldNumber, wireType));
    }

    public void writeInt32(int fieldNumber, int value) {
        write(() -> out.writeInt32(fieldNumber, value));
    }

    public void writeString(int fieldNumber, String value) {
        write(() -> out.writeString(fieldNumber, value));
    }

    public void writeBytes(int fieldNumber, UnknownFieldSet bytes) {
        write(() -> out.writeBytes(fieldNumber, bytes.bytes));
    }

    public void writeMessage(int fieldNumber, AbstractMessage message) {
        writeTag(fieldNumber, 2);
        write(() -> out.writeUInt32NoTag(message.getSerializedSize()));
        message.writeTo(this);
    }

    public void writeRaw(UnknownFieldSet bytes) {
        write(() -> out.writeRawBytes(bytes.bytes));
    }

    public void flush() throws IOException {
        out.flush();
    }
}
