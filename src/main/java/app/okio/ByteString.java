/*
 * Immutable byte values with UTF-8, Base64 and hex encodings, ASCII lowercasing, slicing and range
 * comparison, plus a way to append their bytes to a Buffer as one segment. Equality and hash go by
 * content, with the hash cached on first use. toAsciiLowercase and substring return this when the
 * result would be equal, so callers get no guarantee of a new instance.
 */
package app.okio;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * An immutable sequence of bytes held in one array. SegmentedByteString keeps its bytes in a
 * buffer's segments instead and overrides every method that reads them.
 */
public class ByteString {
    private static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /** The bytes; never written after construction. */
    final byte[] data;

    /** Cached hash code; 0 until computed. */
    transient int hash;

    /**
     * The array is kept as given, so nothing may write into it afterwards.
     */
    ByteString(byte[] data) {
        this.data = data;
    }

    /** Decodes the bytes as UTF-8. */
    public String utf8() {
        return new String(data, Charset.forName("UTF-8"));
    }

    /** The bytes as Base64 without line breaks. */
    public String base64() {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** The bytes as lowercase hexadecimal, two digits a byte. */
    public String hex() {
        char[] result = new char[data.length * 2];
        int c = 0;
        for (byte b : data) {
            // b is signed, so >> sign-extends and the mask keeps only the high nibble. For
            // example, byte 0xA7 gives indices 0xa and 7, written a7.
            result[c++] = HEX_DIGITS[(b >> 4) & 0xf];
            result[c++] = HEX_DIGITS[b & 0xf];
        }
        return new String(result);
    }

    /** A copy with A-Z lowered; this when there is nothing to lower. */
    public ByteString toAsciiLowercase() {
        for (int i = 0; i < data.length; i++) {
            byte c = data[i];
            if (c < 'A' || c > 'Z') continue;

            byte[] lowercase = data.clone();
            // 'A' - 'a' is -32, so subtracting it adds 32: 'Q' (81) becomes 'q' (113). i++ resumes
            // the scan after this byte, and the earlier bytes need no change.
            lowercase[i++] = (byte) (c - ('A' - 'a'));
            for (; i < lowercase.length; i++) {
                c = lowercase[i];
                if (c < 'A' || c > 'Z') continue;
                lowercase[i] = (byte) (c - ('A' - 'a'));
            }
            return new ByteString(lowercase);
        }
        return this;
    }

    /** The bytes from beginIndex up to, not including, endIndex. */
    public ByteString substring(int beginIndex, int endIndex) {
        if (beginIndex < 0) throw new IllegalArgumentException("beginIndex < 0");
        if (endIndex > data.length) {
            throw new IllegalArgumentException("endIndex > length(" + data.length + ")");
        }
        if (endIndex - beginIndex < 0) throw new IllegalArgumentException("endIndex < beginIndex");
        // The full range returns this, since the bytes never change.
        if (beginIndex == 0 && endIndex == data.length) return this;
        return new ByteString(Arrays.copyOfRange(data, beginIndex, endIndex));
    }

    /** The byte at pos. */
    public byte getByte(int pos) {
        return data[pos];
    }

    /** Number of bytes. */
    public int size() {
        return data.length;
    }

    /** A copy of the bytes. */
    public byte[] toByteArray() {
        // A copy, so callers cannot alter this string's bytes.
        return data.clone();
    }

    /** Appends the bytes to buffer as one segment that shares this array. */
    public void write(Buffer buffer) {
        BufferSegment segment = new BufferSegment(data, 0, data.length, true /* shared */,
                false /* owner */);
        if (buffer.head == null) {
            segment.prev = segment;
            segment.next = segment;
            buffer.head = segment;
        } else {
            // head.prev is the tail of the circular list, so the segment goes in after the bytes
            // already held.
            buffer.head.prev.push(segment);
        }
        buffer.size += data.length;
    }

    /** True if byteCount bytes of this from offset equal those of other from otherOffset. */
    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        return other.rangeEquals(otherOffset, this.data, offset, byteCount);
    }

    /** True if byteCount bytes of this from offset equal those of other from otherOffset. */
    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Bad ranges give false, not an exception; e.g. offset 3 with byteCount 4 on six bytes
        // fails 3 <= 2.
        return offset >= 0 && offset <= data.length - byteCount
                && otherOffset >= 0 && otherOffset <= other.length - byteCount
                && Util.arrayRangeEquals(data, offset, other, otherOffset, byteCount);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        return o instanceof ByteString
                && ((ByteString) o).size() == data.length
                && ((ByteString) o).rangeEquals(0, data, 0, data.length);
    }

    @Override
    public int hashCode() {
        int result = hash;
        // 0 stands for not yet computed, so content whose hash is 0 is rehashed on each call.
        return result != 0 ? result : (hash = Arrays.hashCode(data));
    }

    @Override
    public String toString() {
        // For example, bytes 0x01 0xff print as [hex=01ff].
        return data.length == 0 ? "[size=0]" : "[hex=" + hex() + "]";
    }
}
