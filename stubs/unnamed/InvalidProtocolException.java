// Stand-in for protobuf's InvalidProtocolBufferException, carrying the partly parsed message.
package unnamed;

import java.io.IOException;

public class InvalidProtocolException extends IOException {
    public Object unfinishedMessage;

    public InvalidProtocolException(String message) {
        super(message);
    }
}
