// Stand-in for protobuf's AbstractMessageLite: the members a generated message implements.
package unnamed;

public abstract class AbstractMessage implements ProtoMessage {
    public abstract boolean isInitialized();

    public abstract int getSerializedSize();

    public abstract MessageBuilder newBuilderForType();

    public abstract MessageBuilder toBuilder();
}
