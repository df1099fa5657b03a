// Stand-in for Kotlin string concatenation and an int-coded enum's ordinal/values (status 1..n).
package unnamed;

public final class Compat {
    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    public static int statusIndex(int status) {
        return status - 1;
    }

    public static int[] statusValues(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
