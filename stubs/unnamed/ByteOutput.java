// Stand-in for protobuf's ByteString output: collects written bytes into an UnknownFieldSet.
package unnamed;

import com.google.protobuf.ByteString;
import java.io.ByteArrayOutputStream;

public final class ByteOutput extends ByteArrayOutputStream {
    public UnknownFieldSet toFieldSet() {
        return new UnknownFieldSet(ByteString.copyFrom(toByteArray()));
    }
}
