/*
 * Low-level helpers, most of them for compact hash tables, byte escaping and UTF-8 decoding.
 * createHashTable picks a byte[], short[] or int[] bucket array; readArrayElement and
 * setArrayElement hide that element type, and findIndex uses them to walk and unlink a bucket
 * chain held in a parallel entries array. Each UTF-8 method validates one multi-byte sequence,
 * writes the decoded chars into a caller-supplied array at a given position, and throws
 * UTFDataFormatException on malformed input. The rest are standalone helpers for closing streams,
 * dp conversion, Kotlin class boxing and playing animators together.
 */
package app.support;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;

import java.io.Closeable;
import java.io.IOException;
import java.io.UTFDataFormatException;
import java.util.List;
import java.util.Objects;

import app.hashing.Hashing;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class CodecUtils {
    public static Object measurement;

    /**
     * Byte and short elements are read unsigned, so a stored (byte) 200 reads back as 200, not
     * -56; int arrays are read as is, and any other array type throws ClassCastException.
     */
    public static int readArrayElement(Object array, int index) {
        return array instanceof byte[] ? ((byte[]) array)[index] & 255 : array instanceof short[] ? ((short[]) array)[index] & 65535 : ((int[]) array)[index];
    }

    // Uses the smallest element type that can hold indices for the given power-of-two size
    public static Object createHashTable(int expectedSize) {
        // For example, 256 gives byte[256], 512 gives short[512] and 131072 gives int[131072],
        // while 1, 3 or 1000 throw.
        if (expectedSize >= 2 && expectedSize <= 1073741824 && Integer.highestOneBit(expectedSize) == expectedSize) {
            return expectedSize <= 256 ? new byte[expectedSize] : expectedSize <= 65536 ? new short[expectedSize] : new int[expectedSize];
        }
        throw new IllegalArgumentException(KeyBuilder.concatenate(52, "must be power of 2 between 2^1 and 2^30: ", expectedSize));
    }

    /**
     * Quote, apostrophe and backslash get a backslash prefix, seven control bytes get letter
     * escapes, and every other byte outside printable ASCII 32..126 becomes a three-digit octal
     * escape.
     */
    public static String escapeString(byte[] bytes) {
        String str;
        byte[] source = bytes;
        StringBuilder sb = new StringBuilder(bytes.length);
        for (int i = 0; i < source.length; i++) {
            // The byte is sign-extended, so bytes 0x80 and above arrive negative and fall under
            // the ch < 32 test below.
            int ch = source[i];
            if (ch != 34) {
                if (ch != 39) {
                    if (ch != 92) {
                        switch (ch) {
                            case 7:
                                str = "\\a";
                                break;
                            case 8:
                                str = "\\b";
                                break;
                            case 9:
                                str = "\\t";
                                break;
                            case 10:
                                str = "\\n";
                                break;
                            case 11:
                                str = "\\v";
                                break;
                            case 12:
                                str = "\\f";
                                break;
                            case 13:
                                str = "\\r";
                                break;
                            default:
                                // Non-printable bytes are written as octal escapes
                                if (ch < 32 || ch > 126) {
                                    sb.append('\\');
                                    // For byte 0xC3 (ch = -61) the masks take bits 7-6, 5-3 and
                                    // 2-0 of the low byte, giving the digits 3, 0, 3 and the text
                                    // \303.
                                    sb.append((char) (((ch >>> 6) & 3) + 48));
                                    sb.append((char) (((ch >>> 3) & 7) + 48));
                                    ch = (ch & 7) + 48;
                                }
                                sb.append((char) ch);
                                continue;
                        }
                    } else {
                        str = "\\\\";
                    }
                } else {
                    str = "\\'";
                }
            } else {
                str = "\\\"";
            }
            sb.append(str);
        }
        return sb.toString();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    public static int dpToPx(Context context, int dp) {
        // The cast truncates, so 3dp at density 2.625 gives 7.875, which becomes 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Maps a primitive class such as int to its wrapper, Integer.class; non-primitive classes pass
     * through unchanged. The argument must be a ClassBasedDeclarationContainer, or the cast throws
     * ClassCastException.
     */
    public static final Class toWrapperClass(KClass typeHolder) {
        Intrinsics.checkNotNullParameter(typeHolder, "<this>");
        Class javaClass = ((ClassBasedDeclarationContainer) typeHolder).getJClass();
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        switch (javaClass.getName()) {
            case "boolean":
                javaClass = Boolean.class;
                break;
            case "byte":
                javaClass = Byte.class;
                break;
            case "short":
                javaClass = Short.class;
                break;
            case "int":
                javaClass = Integer.class;
                break;
            case "long":
                javaClass = Long.class;
                break;
            case "float":
                javaClass = Float.class;
                break;
            case "double":
                javaClass = Double.class;
                break;
            case "char":
                javaClass = Character.class;
                break;
            case "void":
                javaClass = Void.class;
                break;
            default:
                break;
        }
        return javaClass;
    }

    // Adds a no-op animator spanning the longest animation so the set lasts that long
    public static void playAnimatorsTogether(AnimatorSet animatorSet, List list) {
        ValueAnimator ofInt;
        int size = list.size();
        long totalDuration = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) list.get(i);
            // Delays of 100 and 300 with durations of 500 and 200 end at 600 and 500, so the
            // filler lasts 600 ms; an empty list gives a zero-length filler.
            totalDuration = Math.max(totalDuration, animator.getStartDelay() + animator.getDuration());
        }
        ofInt = ValueAnimator.ofInt(0, 0);
        ofInt.setDuration(totalDuration);
        // Inserts into the caller's list, which must therefore be mutable; the filler stays in the
        // list after the call.
        list.add(0, ofInt);
        animatorSet.playTogether(list);
    }

    /**
     * Values are narrowed by cast, so byte and short tables keep only the low 8 or 16 bits, which
     * readArrayElement reads back unsigned.
     */
    public static void setArrayElement(Object array, int index, int value) {
        if (array instanceof byte[]) {
            ((byte[]) array)[index] = (byte) value;
        } else if (array instanceof short[]) {
            ((short[]) array)[index] = (short) value;
        } else {
            ((int[]) array)[index] = value;
        }
    }

    // Finds the entry for the key (and value, if given), unlinks it from its bucket chain and returns its index, or -1
    public static int findIndex(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        int hash = Hashing.hash(key);
        // Buckets hold 1-based entry indices, with 0 meaning empty; each entries[i] packs the hash
        // bits above mask together with the next 1-based chain index below mask.
        int bucket = hash & mask;
        int next = readArrayElement(table, bucket);
        if (next != 0) {
            int hashMask = mask ^ (-1);
            // With mask 7 and hash 0x2B, the bucket is 3 and the prefix compared is 0x28, so the
            // high hash bits are checked before the equals calls.
            int hashPrefix = hash & hashMask;
            int previous = -1;
            do {
                int index = next - 1;
                int entry = entries[index];
                // When values is null only the key must match; otherwise key and value must both
                // be equal.
                if ((entry & hashMask) == hashPrefix && Objects.equals(key, keys[index]) && (values == null || Objects.equals(value, values[index]))) {
                    int nextInChain = entry & mask;
                    // Removing the chain head rewrites the bucket; otherwise the previous entry
                    // keeps its hash bits and takes this entry's successor.
                    if (previous == -1) {
                        setArrayElement(table, bucket, nextInChain);
                    } else {
                        entries[previous] = (entries[previous] & hashMask) | (mask & nextInChain);
                    }
                    // The result is 0-based; only the links change, and keys, values and
                    // entries[index] are left as they were.
                    return index;
                }
                int following = entry & mask;
                if (following != 0) {
                    previous = index;
                    next = following;
                } else {
                    return -1;
                }
            } while (next != 0);
            return -1;
        }
        return -1;
    }

    // Decodes a four-byte UTF-8 sequence into a surrogate pair
    public static void decodeFourByteUtf8(byte first, byte second, byte third, byte fourth, char[] out, int position) throws UTFDataFormatException {
        // Besides checking the three continuation bytes, the shifted sum of first's low bits and
        // second rejects combinations outside the range a four-byte sequence may encode.
        if (isNotContinuationByte(second) || (((first << 28) + (second + 112)) >> 30) != 0 || isNotContinuationByte(third) || isNotContinuationByte(fourth)) {
            throw new UTFDataFormatException("Protocol message had invalid UTF-8.");
        }
        int highBits = (first & 7) << 18;
        int secondBits = (second & 0x3f) << 12;
        int thirdBits = (third & 0x3f) << 6;
        // Bytes F0 9F 98 80 give 0x1F000 | 0x600 = 0x1F600; the high char is (0x1F600 >>> 10) +
        // 55232 = 0xD83D and the low char is 0x200 + 0xDC00 = 0xDE00, so out needs room at
        // position + 1.
        int codePoint = (fourth & 0x3f) | highBits | secondBits | thirdBits;
        out[position] = (char) ((codePoint >>> 10) + 55232);
        out[position + 1] = (char) ((codePoint & 0x3ff) + Character.MIN_LOW_SURROGATE);
    }

    public static void decodeThreeByteUtf8(byte first, byte second, byte third, char[] out, int position) throws UTFDataFormatException {
        // A lead byte 0xE0 (-32) needs a second byte of at least 0xA0 (-96), which rejects
        // overlong forms; the 0xED (-19) check below rejects second bytes from 0xA0 up, which fall
        // in the UTF-16 surrogate range.
        if (isNotContinuationByte(second) || (first == -32 && second < -96)) {
            throw new UTFDataFormatException("Protocol message had invalid UTF-8.");
        }
        if (first == -19 && second >= -96) {
            throw new UTFDataFormatException("Protocol message had invalid UTF-8.");
        }
        if (isNotContinuationByte(third)) {
            throw new UTFDataFormatException("Protocol message had invalid UTF-8.");
        }
        // Bytes E2 82 AC give (2 << 12) | (2 << 6) | 0x2C = 0x20AC.
        out[position] = (char) (((first & 0xf) << 12) | ((second & 0x3f) << 6) | (third & 0x3f));
    }

    public static void decodeTwoByteUtf8(byte first, byte second, char[] out, int position) throws UTFDataFormatException {
        // Lead bytes below 0xC2 (-62) are rejected, including the overlong 0xC0 and 0xC1; C3 A9
        // decodes to (3 << 6) | 0x29 = 0xE9.
        if (first < -62 || isNotContinuationByte(second)) {
            throw new UTFDataFormatException("Protocol message had invalid UTF-8.");
        }
        out[position] = (char) (((first & 0x1f) << 6) | (second & 0x3f));
    }

    public static boolean isNotContinuationByte(byte b) {
        // Continuation bytes 0x80..0xBF are -128..-65 as signed bytes, so anything above -65,
        // ASCII included, counts as not a continuation.
        return b > -65;
    }
}
