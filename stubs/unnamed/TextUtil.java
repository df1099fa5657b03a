// Stand-in for Kotlin string-template concatenation of a prefix and an int.
package unnamed;

public final class TextUtil {
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
