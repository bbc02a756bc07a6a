/*
 * Static checks only; the private constructor keeps the class from being instantiated.
 */
package app.okio;

/**
 * Bounds and range checks shared by the byte strings of this package.
 */
public final class Util {
    private Util() {
    }

    /**
     * Throws ArrayIndexOutOfBoundsException unless offset and byteCount lie within size.
     */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // offset | byteCount is negative when either one is, and size - offset < byteCount avoids
        // overflowing offset + byteCount. For example, size 10, offset 8 and byteCount 3 throws.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
        }
    }

    /**
     * True if byteCount bytes of a from aOffset equal those of b from bOffset.
     */
    public static boolean arrayRangeEquals(
            byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        // Indices are not checked here; callers bound them first.
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) return false;
        }
        return true;
    }
}
