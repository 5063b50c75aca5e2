/*
 * Reads and writes single bytes in an object using only Unsafe's 4-byte int access. The offset is
 * rounded down to its aligned word, and the byte is picked out by a shift within that word. The
 * shift depends on native byte order, so callers choose the BigEndian or LittleEndian method by
 * IS_BIG_ENDIAN. Unsafe is fetched once when the class loads, and a failure there stops the class
 * from initializing.
 */
package app.analytics.internal;

import java.nio.ByteOrder;

import sun.misc.Unsafe;

/**
 * Single-byte access through Unsafe's int access, for runtimes whose Unsafe has no byte access
 * on objects (protobuf's UnsafeUtil, Android path): the byte's aligned 4-byte word is read and
 * the byte is read or replaced in it.
 */
public final class UnsafeUtil {
    private static final Unsafe UNSAFE = findUnsafe();
    public static final boolean IS_BIG_ENDIAN = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;

    private UnsafeUtil() {
    }

    private static Unsafe findUnsafe() {
        try {
            return UnsafeGetter.getUnsafe();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte getByteBigEndian(Object target, long offset) {
        // Big-endian puts byte 0 of a word in its top bits, so the shift is (3 - offset % 4) * 8;
        // for example, offset 5 reads the word at 4 with a shift of 16.
        return (byte) ((UNSAFE.getInt(target, offset & ~3) >>> (int) (((~offset) & 3) << 3)) & 0xFF);
    }

    private static byte getByteLittleEndian(Object target, long offset) {
        return (byte) ((UNSAFE.getInt(target, offset & ~3) >>> (int) ((offset & 3) << 3)) & 0xFF);
    }

    public static void putByteBigEndian(Object target, long offset, byte value) {
        long wordOffset = offset & ~3;
        int word = UNSAFE.getInt(target, wordOffset);
        int shift = ((~((int) offset)) & 3) << 3;
        // Clears the target byte's 8 bits in the word and ORs in the new value; masking with 0xFF
        // keeps a negative byte from sign-extending over the other three bytes.
        int output = (word & ~(0xFF << shift)) | ((0xFF & value) << shift);
        UNSAFE.putInt(target, wordOffset, output);
    }

    public static void putByteLittleEndian(Object target, long offset, byte value) {
        long wordOffset = offset & ~3;
        int word = UNSAFE.getInt(target, wordOffset);
        // Little-endian shift is (offset % 4) * 8; for example, offset 6 gives a shift of 16 in
        // the word at 4.
        int shift = (((int) offset) & 3) << 3;
        int output = (word & ~(0xFF << shift)) | ((0xFF & value) << shift);
        UNSAFE.putInt(target, wordOffset, output);
    }

    public static boolean getBooleanBigEndian(Object target, long offset) {
        return getByteBigEndian(target, offset) != 0;
    }

    public static boolean getBooleanLittleEndian(Object target, long offset) {
        return getByteLittleEndian(target, offset) != 0;
    }
}
