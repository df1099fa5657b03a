/*
 * Holds a two-field message in protobuf wire format, with optional int32 fields 1 and 2. The
 * parsing constructor reads tags until 0, records each field it sees in bitField, and keeps
 * unrecognised fields as raw bytes. Serialization writes only the fields whose presence bit is
 * set, then those raw bytes. The size is computed once and cached.
 */
package unnamed;

import java.io.IOException;

public final class PayloadMessage extends AbstractMessage {
    public int firstValue;
    public int secondValue;
    public final UnknownFieldSet unknownFields;
    public byte memoizedIsInitialized = -1;
    /**
     * -1 means the size has not been computed yet. After the first getSerializedSize() call the
     * cached value is reused, so changing fields afterwards would leave the size stale.
     */
    public int memoizedSerializedSize = -1;

    public PayloadMessage() {
        unknownFields = UnknownFieldSet.EMPTY;
    }

    public static final ProtoParser PARSER = new ProtoParser(0);

    public static final PayloadMessage DEFAULT_INSTANCE = new PayloadMessage();

    static {
        DEFAULT_INSTANCE.firstValue = 0;
        DEFAULT_INSTANCE.secondValue = 0;
    }

    public PayloadMessage(CodedInput input) throws InvalidProtocolException {
        this.firstValue = 0;
        this.secondValue = 0;
        ByteOutput unknownFieldsBuilder = new ByteOutput();
        // Fields passed to skipField are written through this stream into unknownFieldsBuilder, so
        // they survive re-serialization.
        CodedStream codedStream = CodedStream.newInstance(unknownFieldsBuilder, 1);

        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                if (tag == 0) {
                    done = true;
                } else if (tag == 8) { // field 1 (tag = 1 << 3 = 8)
                    // A presence bit is set even when the value read is 0, so an explicit zero is
                    // written back out.
                    this.bitField |= 0x00000001;
                    this.firstValue = input.readInt32();
                } else if (tag == 16) { // field 2 (tag = 2 << 3 = 16)
                    this.bitField |= 0x00000002;
                    this.secondValue = input.readInt32();
                } else {
                    // A false return from skipField also ends parsing.
                    if (!input.skipField(tag, codedStream)) {
                        done = true;
                    }
                }
            }
        } catch (InvalidProtocolException e) {
            // The partly filled message is attached so callers can see what was read before the
            // failure.
            e.unfinishedMessage = this;
            throw e;
        } catch (IOException e) {
            InvalidProtocolException exception = new InvalidProtocolException(e.getMessage());
            exception.unfinishedMessage = this;
            throw exception;
        } finally {
            try {
                codedStream.flush();
            } catch (IOException e) {
                // Do nothing, as we're anyway in the finally block possibly due to an exception.
                // The other exception should be rethrown in that case.
            } finally {
                // done in finally block to allow it to run before the exception thrown above
                this.unknownFields = unknownFieldsBuilder.toFieldSet();
            }
        }
    }

    public int bitField;

    @Override
    public final void writeTo(CodedStream output) {
        // Fills the cached size before writing; the return value is not used here.
        getSerializedSize();
        if ((bitField & 0x00000001) == 0x00000001) {
            output.writeInt32(1, firstValue);
        }
        if ((bitField & 0x00000002) == 0x00000002) {
            output.writeInt32(2, secondValue);
        }
        output.writeRaw(unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // No field is required, so the check always succeeds once it has been memoized.
        if (isInitialized == 1) return true;
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if ((bitField & 0x00000001) == 0x00000001) {
            // For example, field 1 with value 5 costs one tag byte plus one varint byte, which is
            // 2. A negative int32 takes 10 varint bytes, so it costs 11.
            size += CodedStream.computeInt32Size(1, firstValue);
        }
        if ((bitField & 0x00000002) == 0x00000002) {
            size += CodedStream.computeInt32Size(2, secondValue);
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    public PayloadMessage(PayloadMessageBuilder builder) {
        // Only unknownFields comes from the builder. Both values and bitField keep their zero
        // defaults here.
        this.unknownFields = builder.unknownFields;
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        return new PayloadMessageBuilder(0);
    }

    @Override
    public final MessageBuilder toBuilder() {
        // Unlike newBuilderForType(), which returns an empty builder, this one is seeded from the
        // current message through mergeFrom.
        PayloadMessageBuilder builder = new PayloadMessageBuilder(0);
        builder.mergeFrom(this);
        return builder;
    }

    public static PayloadMessageBuilder newBuilder(PayloadMessage prototype) {
        return (PayloadMessageBuilder) prototype.toBuilder();
    }
}
