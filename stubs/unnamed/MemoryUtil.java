// Stand-in for protobuf's UnsafeUtil byte helpers; a single byte reads and writes the same in either byte order.
package unnamed;

import java.lang.reflect.Field;
import java.nio.ByteOrder;
import sun.misc.Unsafe;

public final class MemoryUtil {
    public static final boolean isBigEndian = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
    public static final Unsafe UNSAFE = loadUnsafe();

    private static Unsafe loadUnsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Protobuf's versions of these read or write the aligned int that holds the byte and shift it
     * by byte order; these work on the byte directly.
     */
    public static boolean getBooleanBigEndian(long offset, Object target) {
        return UNSAFE.getByte(target, offset) != 0;
    }

    public static boolean getBooleanLittleEndian(long offset, Object target) {
        return UNSAFE.getByte(target, offset) != 0;
    }

    public static void putByteBigEndian(Object target, long offset, byte value) {
        UNSAFE.putByte(target, offset, value);
    }

    public static void putByteLittleEndian(Object target, long offset, byte value) {
        UNSAFE.putByte(target, offset, value);
    }
}
