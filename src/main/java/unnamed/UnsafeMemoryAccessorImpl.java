/*
 * Provides primitive reads and writes at an object-plus-offset address on top of an Unsafe-backed
 * base class. Booleans and bytes go through MemoryUtil according to platform byte order, while
 * doubles and floats are built from the long and int accessors by bit reinterpretation. Each
 * method switches on mode, but both branches run identical code, so mode never changes a result
 * here.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessorImpl extends UnsafeMemoryAccessor {
    /**
     * Read by every switch; any value other than 0 takes the default branch.
     */
    public final int mode;

    public UnsafeMemoryAccessorImpl(Unsafe unsafe, int mode) {
        super(unsafe);
        this.mode = mode;
    }

    @Override
    public final boolean getBoolean(long offset, Object target) {
        switch (mode) {
            case 0:
                // Picks the big- or little-endian reader from MemoryUtil.isBigEndian. The offset
                // comes before the target here, the reverse of the put methods.
                return MemoryUtil.isBigEndian ? MemoryUtil.getBooleanBigEndian(offset, target) : MemoryUtil.getBooleanLittleEndian(offset, target);
            default:
                return MemoryUtil.isBigEndian ? MemoryUtil.getBooleanBigEndian(offset, target) : MemoryUtil.getBooleanLittleEndian(offset, target);
        }
    }


    @Override
    public final double getDouble(long offset, Object target) {
        switch (mode) {
            case 0:
                // Reads eight bytes through the inherited getLong and reinterprets them; for
                // example, bits 0x3FF0000000000000 become 1.0.
                return Double.longBitsToDouble(getLong(offset, target));
            default:
                return Double.longBitsToDouble(getLong(offset, target));
        }
    }

    @Override
    public final float getFloat(long offset, Object target) {
        switch (mode) {
            case 0:
                // Same approach with four bytes; for example, bits 0x3F800000 become 1.0f.
                return Float.intBitsToFloat(getInt(offset, target));
            default:
                return Float.intBitsToFloat(getInt(offset, target));
        }
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        switch (mode) {
            case 0:
                if (MemoryUtil.isBigEndian) {
                    // Stores true as byte 1 and false as byte 0, both through the
                    // byte-order-specific writer.
                    MemoryUtil.putByteBigEndian(target, offset, (byte) (value ? 1 : 0));
                } else {
                    MemoryUtil.putByteLittleEndian(target, offset, (byte) (value ? 1 : 0));
                }
                return;
            default:
                if (MemoryUtil.isBigEndian) {
                    MemoryUtil.putByteBigEndian(target, offset, (byte) (value ? 1 : 0));
                } else {
                    MemoryUtil.putByteLittleEndian(target, offset, (byte) (value ? 1 : 0));
                }
                return;
        }
    }


    @Override
    public final void putByte(Object target, long offset, byte value) {
        switch (mode) {
            case 0:
                if (MemoryUtil.isBigEndian) {
                    MemoryUtil.putByteBigEndian(target, offset, value);
                } else {
                    MemoryUtil.putByteLittleEndian(target, offset, value);
                }
                return;
            default:
                if (MemoryUtil.isBigEndian) {
                    MemoryUtil.putByteBigEndian(target, offset, value);
                } else {
                    MemoryUtil.putByteLittleEndian(target, offset, value);
                }
                return;
        }
    }


    @Override
    public final void putDouble(Object target, long offset, double value) {
        switch (mode) {
            case 0:
                // putLong takes the offset before the target, while putInt takes the target first.
                // doubleToLongBits maps every NaN to one canonical pattern.
                putLong(offset, Double.doubleToLongBits(value), target);
                return;
            default:
                putLong(offset, Double.doubleToLongBits(value), target);
                return;
        }
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        switch (mode) {
            case 0:
                putInt(target, offset, Float.floatToIntBits(value));
                return;
            default:
                putInt(target, offset, Float.floatToIntBits(value));
                return;
        }
    }

    @Override
    public final boolean supportsUnalignedAccess() {
        switch (mode) {
            case 0:
                // Always false, so this accessor reports no support for unaligned access.
                return false;
            default:
                return false;
        }
    }


}
