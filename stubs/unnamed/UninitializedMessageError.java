// Stand-in for protobuf's UninitializedMessageException thrown by build() (lite runtime form).
package unnamed;

import com.google.protobuf.MessageLite;
import com.google.protobuf.UninitializedMessageException;

public class UninitializedMessageError extends UninitializedMessageException {
    public UninitializedMessageError() {
        super((MessageLite) null);
    }
}
