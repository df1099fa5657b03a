// Stand-in for protobuf's MessageLite: a message that writes itself to a coded stream.
package unnamed;

public interface ProtoMessage {
    void writeTo(CodedStream output);
}
