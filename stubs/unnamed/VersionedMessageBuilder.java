// Stand-in for VersionedMessage's generated builder: merging copies the value, merges the payloads and appends unknown fields.
package unnamed;

public final class VersionedMessageBuilder implements MessageBuilder {
    public int bitField;
    public int value;
    public PayloadMessage payload;
    public UnknownFieldSet unknownFields = UnknownFieldSet.EMPTY;

    public VersionedMessageBuilder(int kind) {
    }

    /**
     * Returns void here, whereas a generated protobuf builder's mergeFrom returns the builder for
     * chaining.
     */
    public void mergeFrom(VersionedMessage message) {
        if ((message.bitField0 & 0x1) != 0) {
            value = message.value;
            bitField |= 0x1;
        }
        if ((message.bitField0 & 0x2) != 0) {
            payload = (bitField & 0x2) != 0 && payload != PayloadMessage.DEFAULT_INSTANCE
                    ? PayloadMessage.newBuilder(payload).mergeFrom(message.payload).buildPartial() : message.payload;
            bitField |= 0x2;
        }
        unknownFields = unknownFields.concat(message.unknownFields);
    }
}
