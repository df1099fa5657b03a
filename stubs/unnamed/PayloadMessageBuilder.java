// Stand-in for PayloadMessage's generated builder: merging copies the present fields and appends unknown fields.
package unnamed;

public final class PayloadMessageBuilder implements MessageBuilder {
    public int bitField;
    public int firstValue;
    public int secondValue;
    public UnknownFieldSet unknownFields = UnknownFieldSet.EMPTY;

    public PayloadMessageBuilder(int kind) {
    }

    public PayloadMessageBuilder mergeFrom(PayloadMessage message) {
        if ((message.bitField & 0x1) != 0) {
            firstValue = message.firstValue;
            bitField |= 0x1;
        }
        if ((message.bitField & 0x2) != 0) {
            secondValue = message.secondValue;
            bitField |= 0x2;
        }
        unknownFields = unknownFields.concat(message.unknownFields);
        return this;
    }

    public PayloadMessage buildPartial() {
        PayloadMessage message = new PayloadMessage(this);
        message.firstValue = firstValue;
        message.secondValue = secondValue;
        message.bitField = bitField;
        return message;
    }
}
