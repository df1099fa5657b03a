/*
 * Round-trip tests for protobuf-style messages: write encodes field calls into bytes, the message
 * under test parses them, and the test compares values and the bytes written back. body wraps
 * already-encoded bytes so writeBytes can emit them as a nested message. Cases cover kept unknown
 * fields, merged repeats, partial results, builder merges and extension order.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtoMessagesTest {
    static byte[] write(Consumer<CodedStream> writer) throws IOException {
        ByteOutput out = new ByteOutput();
        CodedStream stream = CodedStream.newInstance(out, 16);
        writer.accept(stream);
        stream.flush();
        return out.toByteArray();
    }

    static UnknownFieldSet body(byte[] bytes) {
        // The bytes are already encoded fields: {8, 1} is field 1 with varint 1, since tag 8 is 1
        // << 3 with wire type 0, and {16, 2} is field 2 with value 2.
        return new UnknownFieldSet(ByteString.copyFrom(bytes));
    }

    @Test
    public void payloadMessageRoundTripKeepsUnknownFields() throws IOException {
        byte[] wire = write(s -> { s.writeInt32(7, 9); s.writeInt32(1, 5); s.writeInt32(2, -1); });

        PayloadMessage message = new PayloadMessage(new CodedInput(wire));

        assertEquals(5, message.firstValue);
        assertEquals(-1, message.secondValue);
        assertEquals(wire.length, message.getSerializedSize());
        // Field 7 is unknown: it is kept and counted in the size, but written back after the known
        // fields 1 and 2.
        assertArrayEquals(write(s -> { s.writeInt32(1, 5); s.writeInt32(2, -1); s.writeInt32(7, 9); }),
                write(message::writeTo));
    }

    @Test
    public void versionedMessageMergesRepeatedPayloadAndKeepsPartOnFailure() throws IOException {
        // Field 2 appears twice and field 5 is unknown; parsing merges both payloads, giving 1
        // from {8, 1} and 2 from {16, 2}, and writing back emits one body {8, 1, 16, 2} before
        // field 5.
        byte[] wire = write(s -> {
            s.writeInt32(1, 3);
            s.writeBytes(2, body(new byte[]{8, 1}));
            s.writeInt32(5, 4);
            s.writeBytes(2, body(new byte[]{16, 2}));
        });

        VersionedMessage message = (VersionedMessage) VersionedMessage.PARSER.parsePartialFrom(new CodedInput(wire), new ExtensionLookup());

        assertEquals(1, message.payload.firstValue);
        assertEquals(2, message.payload.secondValue);
        assertTrue(message.isInitialized());
        assertArrayEquals(write(s -> { s.writeInt32(1, 3); s.writeBytes(2, body(new byte[]{8, 1, 16, 2})); s.writeInt32(5, 4); }),
                write(message::writeTo));
        // Dropping the last byte cuts the second payload short; the exception still carries the
        // message read so far, with value 3 and field 5 kept as unknown bytes (tag 40, value 4),
        // hence size 2.
        InvalidProtocolException failure = assertThrows(InvalidProtocolException.class,
                () -> new VersionedMessage(new CodedInput(Arrays.copyOf(wire, wire.length - 1)), null));
        VersionedMessage partial = (VersionedMessage) failure.unfinishedMessage;
        assertEquals(3, partial.value);
        assertEquals(2, partial.unknownFields.size());
    }

    @Test
    public void typeBuilderParsesWhatItBuildsAndMergesFragments() throws IOException {
        TypeBuilder builder = TypeBuilder.newBuilder();
        builder.strings = new StringTable(List.of("kotlin", "Unit"));
        builder.qualifiedNames = new QualifiedNameTable(List.of(new QualifiedNameEntry(-1, 0, NameKind.PACKAGE),
                new QualifiedNameEntry(0, 1, NameKind.CLASS)));
        builder.items = List.of(body(new byte[]{8, 1}));
        builder.bitField = 0x3;
        byte[] built = write(builder.build()::writeTo);
        byte[] wire = Arrays.copyOf(built, built.length + 2);
        wire[built.length] = 0x48;
        wire[built.length + 1] = 1;

        TypeBuilder once = TypeBuilder.newBuilder();
        once.mergeFromStream(new CodedInput(wire), null);
        assertArrayEquals(wire, write(once.build()::writeTo));
        once.mergeFromStream(new CodedInput(wire), null);
        PackageFragmentMessage twice = (PackageFragmentMessage) once.build();
        // Merging the same bytes again appends to each checked list and to the unknown bytes: two
        // strings become four, two names four, one class two, and two unknown bytes four.
        assertEquals(List.of("kotlin", "Unit", "kotlin", "Unit"), twice.strings.strings);
        assertEquals(4, twice.qualifiedNames.entries.size());
        assertEquals(2, twice.classes.size());
        assertEquals(4, twice.unknownFields.size());

        // Field 2 holds {10, 2, 8, 0}, a nested field 1 of two bytes containing field 1 = 0;
        // merging accepts it, but build checks initialization and throws.
        byte[] nameless = write(s -> s.writeBytes(2, body(new byte[]{10, 2, 8, 0})));
        TypeBuilder invalid = TypeBuilder.newBuilder();
        invalid.mergeFromStream(new CodedInput(nameless), null);
        assertThrows(UninitializedMessageError.class, invalid::build);
    }

    @Test
    public void extensionWriterWritesExtensionsBelowFieldNumber() throws IOException {
        PackageFragmentMessage message = TypeBuilder.newBuilder().buildPartial();
        message.extensions = new FieldSet();
        message.extensions.fields.put(new ExtensionDescriptor(201, FieldKind.INT32, false), 1);
        message.extensions.fields.put(new ExtensionDescriptor(100, FieldKind.INT32, false), 7);
        message.extensions.fields.put(new ExtensionDescriptor(150, FieldKind.STRING, true), List.of("a", "b"));
        ProtectedBindingStore writer = new ProtectedBindingStore(message);

        // Each call writes the extensions numbered below its limit that earlier calls have not
        // written: 100 gives tag 800 as varint A0 06, then 7; the repeated string 150 gets tag B2
        // 09 once per element; 201 gives C8 0C, then 1.
        assertArrayEquals(new byte[]{(byte) 0xA0, 6, 7}, write(s -> writer.writeExtensionsUntil(150, s)));
        assertArrayEquals(new byte[]{(byte) 0xB2, 9, 1, 'a', (byte) 0xB2, 9, 1, 'b'},
                write(s -> writer.writeExtensionsUntil(200, s)));
        assertArrayEquals(new byte[]{(byte) 0xC8, 12, 1}, write(s -> writer.writeExtensionsUntil(300, s)));
    }
}
