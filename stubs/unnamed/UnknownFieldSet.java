// Stand-in for a protobuf message's unknown-field bytes, held in protobuf-javalite's ByteString.
package unnamed;

import com.google.protobuf.ByteString;

public final class UnknownFieldSet {
    public static final UnknownFieldSet EMPTY = new UnknownFieldSet(ByteString.EMPTY);
    public final ByteString bytes;

    public UnknownFieldSet(ByteString bytes) {
        this.bytes = bytes;
    }

    public int size() {
        return bytes.size();
    }

    public UnknownFieldSet concat(UnknownFieldSet other) {
        return new UnknownFieldSet(bytes.concat(other.bytes));
    }
}
