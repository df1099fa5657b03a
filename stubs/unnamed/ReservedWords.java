// Stand-in for the Kotlin hard keywords, which a name must be quoted to use.
package unnamed;

import java.util.Set;

public final class ReservedWords {
    public static final Set<String> KEYWORDS = Set.of("as", "break", "class", "continue", "do", "else", "false", "for",
            "fun", "if", "in", "interface", "is", "null", "object", "package", "return", "super", "this", "throw",
            "true", "try", "typealias", "typeof", "val", "var", "when", "while");
}
