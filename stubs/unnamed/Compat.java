// Stand-in for an int-coded enum's ordinal/values (status 1..n).
package unnamed;

public final class Compat {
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
