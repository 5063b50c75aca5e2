/*
 * Reads and writes primitive values at raw offsets inside objects through Unsafe. Doubles and
 * floats are handled as their long and int bit patterns. Booleans and bytes are routed through
 * UnsafeUtil helpers chosen by the platform's byte order, which UnsafeUtil.IS_BIG_ENDIAN reports.
 */
package app.analytics.internal;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends memory.MemoryAccessor {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe, 1);
    }

    @Override
    public final double getDouble(Object obj, long offset) {
        // Reinterprets the stored 64 bits as a double instead of converting a number, so it
        // mirrors putDouble.
        return Double.longBitsToDouble(getLong(obj, offset));
    }

    @Override
    public final float getFloat(Object obj, long offset) {
        // Reinterprets the stored 32 bits as a float, mirroring putFloat.
        return Float.intBitsToFloat(getInt(obj, offset));
    }

    @Override
    public final void putBoolean(Object obj, long offset, boolean value) {
        // A boolean is stored as a single byte, 1 for true and 0 for false, through the helper
        // that matches the byte order.
        if (UnsafeUtil.IS_BIG_ENDIAN) {
            UnsafeUtil.putByteBigEndian(obj, offset, (byte) (value ? 1 : 0));
        } else {
            UnsafeUtil.putByteLittleEndian(obj, offset, (byte) (value ? 1 : 0));
        }
    }

    @Override
    public final void putByte(Object obj, long offset, byte value) {
        if (UnsafeUtil.IS_BIG_ENDIAN) {
            UnsafeUtil.putByteBigEndian(obj, offset, value);
        } else {
            UnsafeUtil.putByteLittleEndian(obj, offset, value);
        }
    }

    @Override
    public final void putDouble(Object obj, long offset, double value) {
        // Stores the double's bit pattern as a long, which getDouble turns back into the same
        // bits.
        putLong(obj, offset, Double.doubleToLongBits(value));
    }

    @Override
    public final void putFloat(Object obj, long offset, float value) {
        putInt(obj, offset, Float.floatToIntBits(value));
    }

    @Override
    public final boolean getBoolean(Object obj, long offset) {
        // Reads the byte through the helper for the same byte order that putBoolean used to write
        // it.
        return UnsafeUtil.IS_BIG_ENDIAN ? UnsafeUtil.getBooleanBigEndian(obj, offset) : UnsafeUtil.getBooleanLittleEndian(obj, offset);
    }
}
