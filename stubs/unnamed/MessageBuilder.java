// Stand-in for protobuf's MessageLite.Builder, as a type.
package unnamed;

public interface MessageBuilder {
}
