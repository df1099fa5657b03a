// Stand-in for protobuf's GeneratedMessageLite.ExtendableMessage: a message with extension fields.
package unnamed;

public abstract class ExtendableMessage extends AbstractMessage {
    public FieldSet extensions = FieldSet.EMPTY;
}
