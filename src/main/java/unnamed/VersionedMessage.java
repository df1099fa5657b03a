/*
 * Holds a two-field wire-format message: an int32 value as field 1 and a nested PayloadMessage as
 * field 2, with bitField0 bits 0x1 and 0x2 recording which were present. The stream constructor
 * reads tags until end of input and stores the known fields. It copies every other field into a
 * buffer that becomes unknownFields, even when parsing fails. isInitialized and getSerializedSize
 * cache their answers, and writeTo emits the present fields followed by the unknown bytes.
 */
package unnamed;

import java.io.IOException;

public final class VersionedMessage extends AbstractMessage {
    
    public static final VersionedMessage DEFAULT_INSTANCE;
    public static final ProtoParser PARSER;
    public final UnknownFieldSet unknownFields;
    public int bitField0;
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 false and 1 true.
     */
    public byte memoizedIsInitialized;
    /**
     * Cache for getSerializedSize; -1 means not yet computed.
     */
    public int memoizedSerializedSize;
    public int value;
    public PayloadMessage payload;

    static {
        (PARSER = new ProtoParser(6)).getClass();
        (DEFAULT_INSTANCE = new VersionedMessage()).value = 0;
        // The default instance has value 0 and the default payload but no presence bits, so it is
        // never initialized.
        DEFAULT_INSTANCE.payload = PayloadMessage.DEFAULT_INSTANCE;
    }

    public VersionedMessage() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.EMPTY;
    }

    public VersionedMessage(final CodedInput codedInput, final ExtensionLookup extensionLookup) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        try {
            this.value = 0;
            this.payload = PayloadMessage.DEFAULT_INSTANCE;
            final ByteOutput output = new ByteOutput();
            final CodedStream stream = CodedStream.newInstance(output, 1);
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // A tag of 0 marks end of input and stops the loop.
                        final int tag = codedInput.readTag();
                        if (tag != 0) {
                            // Tag 8 is field 1 with varint encoding (1 << 3 | 0); a repeated
                            // occurrence overwrites the earlier value.
                            if (tag == 8) {
                                this.bitField0 |= 0x1;
                                this.value = codedInput.readInt32();
                                continue;
                            }
                            if (tag == 18) {
                                PayloadMessageBuilder toBuilder = null;
                                // When field 2 was already read, the new occurrence is merged into
                                // the earlier payload instead of replacing it.
                                if ((this.bitField0 & 0x2) == 0x2) {
                                    toBuilder = PayloadMessage.newBuilder(this.payload);
                                }
                                this.payload = (PayloadMessage)codedInput.readMessage(PayloadMessage.PARSER, extensionLookup);
                                if (toBuilder != null) {
                                    toBuilder.mergeFrom(this.payload);
                                    this.payload = toBuilder.buildPartial();
                                }
                                this.bitField0 |= 0x2;
                                continue;
                            }
                            // Unrecognized fields are copied into stream to become unknownFields;
                            // a tag that skipField refuses ends parsing.
                            if (codedInput.skipField(tag, stream)) {
                                continue;
                            }
                        }
                        done = true;
                    }
                    catch (InvalidProtocolException ex) {
                        // The partly filled message is attached to the exception so a builder can
                        // merge what was read.
                        ex.unfinishedMessage = this;
                        throw ex;
                    }
                    catch (IOException ioException) {
                        final InvalidProtocolException exception = new InvalidProtocolException(ioException.getMessage());
                        exception.unfinishedMessage = this;
                        throw exception;
                    }
                }
                catch (Throwable failure) {
                    // On failure the buffered unknown fields are still flushed and assigned before
                    // the error propagates, so the attached partial message has them.
                    try {
                        stream.flush();
                    }
                    catch (IOException ignored) {}
                    finally {
                        this.unknownFields = output.toFieldSet();
                    }
                    throw failure;
                }
            }
            try {
                stream.flush();
            }
            catch (IOException ignored) {}
            finally {
                this.unknownFields = output.toFieldSet();
            }
        }
        catch (Throwable thrown) {
            // Checked parse exceptions escape through sneakyThrow without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized == 1) {
            return true;
        }
        if (memoizedIsInitialized == 0) {
            return false;
        }
        // Both fields must be present and the payload initialized. The answer is cached either
        // way, so later field changes do not update it.
        if ((this.bitField0 & 0x1) == 0x1 && (this.bitField0 & 0x2) == 0x2 && this.payload.isInitialized()) {
            this.memoizedIsInitialized = 1;
            return true;
        }
        this.memoizedIsInitialized = 0;
        return false;
    }

    @Override
    public final int getSerializedSize() {
        final int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        // Example: with bitField0 = 0x1 only field 1's size is counted, and 0x3 adds the payload's
        // too; unknown field bytes are always added.
        int valueSize = 0;
        if ((this.bitField0 & 0x1) == 0x1) {
            valueSize = 0 + CodedStream.computeInt32Size(1, this.value);
        }
        int size = valueSize;
        if ((this.bitField0 & 0x2) == 0x2) {
            size = valueSize + CodedStream.computeMessageSize(2, this.payload);
        }
        return this.memoizedSerializedSize = size + this.unknownFields.size();
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        final VersionedMessageBuilder builder = new VersionedMessageBuilder(0);
        builder.payload = PayloadMessage.DEFAULT_INSTANCE;
        return builder;
    }

    @Override
    public final MessageBuilder toBuilder() {
        final VersionedMessageBuilder builder = new VersionedMessageBuilder(0);
        builder.payload = PayloadMessage.DEFAULT_INSTANCE;
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(final CodedStream codedStream) {
        // Computes and caches the size before any bytes are written.
        this.getSerializedSize();
        if ((this.bitField0 & 0x1) == 0x1) {
            codedStream.writeInt32(1, this.value);
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            codedStream.writeMessage(2, this.payload);
        }
        // Unknown fields are written last, after the known fields in field order.
        codedStream.writeRaw(this.unknownFields);
    }

    public VersionedMessage(final VersionedMessageBuilder builder) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Only unknownFields comes from the builder here; value, payload and bitField0 keep their
        // zero or null defaults unless set afterward.
        this.unknownFields = builder.unknownFields;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
