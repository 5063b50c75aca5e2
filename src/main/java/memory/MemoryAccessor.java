package memory;

import sun.misc.Unsafe;

/**
 * Raw memory access through Unsafe (protobuf's UnsafeUtil.MemoryAccessor). Int and long access go
 * straight to Unsafe; the other widths are left to the subclass for its runtime.
 */
public abstract class MemoryAccessor {
    public final Unsafe unsafe;

    /** flavour says which runtime the subclass serves (the Android accessor passes 1); nothing reads it. */
    public MemoryAccessor(Unsafe unsafe, int flavour) {
        this.unsafe = unsafe;
    }

    public final int getInt(Object target, long offset) {
        return unsafe.getInt(target, offset);
    }

    public final void putInt(Object target, long offset, int value) {
        unsafe.putInt(target, offset, value);
    }

    public final long getLong(Object target, long offset) {
        return unsafe.getLong(target, offset);
    }

    public final void putLong(Object target, long offset, long value) {
        unsafe.putLong(target, offset, value);
    }

    public abstract double getDouble(Object target, long offset);

    public abstract float getFloat(Object target, long offset);

    public abstract boolean getBoolean(Object target, long offset);

    public abstract void putBoolean(Object target, long offset, boolean value);

    public abstract void putByte(Object target, long offset, byte value);

    public abstract void putDouble(Object target, long offset, double value);

    public abstract void putFloat(Object target, long offset, float value);
}
