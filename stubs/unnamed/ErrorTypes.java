// Stand-in for the Kotlin type checker's error-type factory.
package unnamed;

import java.util.List;

public final class ErrorTypes {
    public static SimpleKType create(ErrorKind kind, String[] arguments) {
        return new SimpleKType(new TypeCtor("[Error type: " + kind + " " + String.join(", ", arguments) + "]", TypeCtor.ERROR), List.of(), false);
    }
}
