// Stand-in for small Kotlin/Guava helpers: ASCII char classes, checkState, close, concat; as a network fetcher, onComplete.
package unnamed;

import android.database.Cursor;

public class CommonUtil {
    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    public static boolean isAlpha(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    public static boolean isLowerAlpha(char c) {
        return c >= 'a' && c <= 'z';
    }

    public void onComplete(FetchState state) {
        state.completedAt = System.currentTimeMillis();
    }

    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }

    public static void closeResource(AutoCloseable closeable) throws Exception {
        closeable.close();
    }

    public static void closeCursor(Cursor cursor) {
        cursor.close();
    }

    public static String concat(String a, String b, String c, String d) {
        return a + b + c + d;
    }
}
