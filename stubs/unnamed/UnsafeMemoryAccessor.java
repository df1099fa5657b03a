// Stand-in for protobuf's UnsafeUtil.MemoryAccessor: primitive access at an object-plus-offset address through Unsafe.
package unnamed;

import sun.misc.Unsafe;

public abstract class UnsafeMemoryAccessor {
    protected final Unsafe unsafe;

    protected UnsafeMemoryAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public abstract boolean getBoolean(long offset, Object target);

    public abstract double getDouble(long offset, Object target);

    public abstract float getFloat(long offset, Object target);

    public abstract void putBoolean(Object target, long offset, boolean value);

    public abstract void putByte(Object target, long offset, byte value);

    public abstract void putDouble(Object target, long offset, double value);

    public abstract void putFloat(Object target, long offset, float value);

    public abstract boolean supportsUnalignedAccess();

    /**
     * Offset comes before target here, unlike protobuf's MemoryAccessor, which takes the target
     * object first.
     */
    public final long getLong(long offset, Object target) {
        return unsafe.getLong(target, offset);
    }

    public final int getInt(long offset, Object target) {
        return unsafe.getInt(target, offset);
    }

    public final void putLong(long offset, long value, Object target) {
        unsafe.putLong(target, offset, value);
    }

    public final void putInt(Object target, long offset, int value) {
        unsafe.putInt(target, offset, value);
    }
}
