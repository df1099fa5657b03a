// Stand-in for a structured-field (RFC 8941) parser's parse exception.
package unnamed;

import java.nio.Buffer;
import java.nio.CharBuffer;

public class FieldParseException extends IllegalArgumentException {
    public FieldParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public static String inputOf(CharBuffer buf) {
        CharBuffer all = buf.duplicate();
        ((Buffer) all).rewind();
        return all.toString();
    }
}
