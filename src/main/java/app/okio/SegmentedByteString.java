/*
 * Presents the first byteCount bytes of a Buffer as an immutable byte string without copying them.
 * The constructor keeps each covering segment's byte array, builds a directory of cumulative end
 * offsets and start positions, and marks those buffer segments shared. Random access goes through
 * segmentIndex, a binary search over the cumulative ends, and then maps a logical offset to an
 * array index using the stored start. Comparisons, hashing and write walk the segments in order,
 * while utf8, hex, base64, substring, lowercase and toString first flatten everything into a plain
 * ByteString through toByteArray.
 */
package app.okio;

import java.util.Arrays;

/**
 *  A byte string whose bytes are held in the segments of a buffer rather than in a single array.
 */
public final class SegmentedByteString extends ByteString {
    /**
     * One array per covering segment, in buffer order; these are the buffer's own arrays, so
     * directory is what bounds the readable part of each.
     */
    public final transient byte[][] segments;

    /** The first {@code segments.length} entries hold the cumulative end offset of each segment;
     *  {@code directory[segments.length + i]} holds the start position of segment {@code i} in its
     *  byte array.
     */
    public final transient int[] directory;

    /** Creates a byte string over the first {@code byteCount} bytes of {@code buffer}.
     *  The byte arrays are shared with the buffer's segments, which are marked as shared.
     */
    public SegmentedByteString(Buffer buffer, int byteCount) {
        // No single backing array is passed up; the accessors overridden here read segments and
        // directory instead.
        super(null);

        // Rejects a negative byteCount or one larger than buffer.size before any segment is
        // walked.
        Util.checkOffsetAndCount(buffer.size, 0, byteCount);
        int counted = 0;
        int segmentCount = 0; // number of total segments
        // The first pass only counts the segments that cover byteCount, so both arrays can be
        // sized exactly. For example, segments holding 8192 and 100 bytes with byteCount 8200 give
        // segmentCount 2. An empty segment raises AssertionError.
        for (BufferSegment s = buffer.head; counted < byteCount; s = s.next) {
            if (s.limit == s.pos) {
                throw new AssertionError("s.limit == s.pos");
            }
            counted += s.limit - s.pos;
            segmentCount++;
        }

        this.segments = new byte[segmentCount][];
        this.directory = new int[segmentCount * 2];
        {
            int offset = 0;
            int segmentIndex = 0;
            BufferSegment segment = buffer.head;
            // The second pass fills both halves of directory. With the 8192 and 100 byte example,
            // the ends become 8192 and 8200 (clamped), and the starts are each segment's pos.
            while (offset < byteCount) {
                segments[segmentIndex] = segment.data;
                offset += segment.limit - segment.pos;

                // Don't extend past the requested length.
                if (offset > byteCount) {
                    // Only the last covering segment can overshoot; clamping it keeps the final
                    // cumulative end equal to byteCount.
                    offset = byteCount;
                }

                directory[segmentIndex] = offset;
                directory[segments.length + segmentIndex] = segment.pos;
                // Marking the buffer's segments shared makes BufferSegment.writeTo refuse to shift
                // data inside them when they receive writes.
                segment.shared = true;
                ++segmentIndex;
                segment = segment.next;
            }
        }
    }

    @Override
    public String utf8() {
        return toByteString().utf8();
    }

    @Override
    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        // An out-of-range offset returns false rather than throwing; the other string checks its
        // own range in its rangeEquals.
        if (offset < 0 || offset > size() - byteCount) {
            return false;
        }

        // Each step compares at most the rest of the current segment; stepSize reduces to
        // directory[segmentIndex] - offset. With ends 8192 and 8200, offset 8190 and byteCount 5:
        // the first step compares 2 bytes from index pos0+8190, and the second compares 3 bytes
        // from index pos1+0.
        int segmentIndex = segmentIndex(offset);
        while (byteCount > 0) {
            int segmentOffset = segmentIndex == 0 ? 0 : directory[segmentIndex - 1];
            int stepSize = Math.min(byteCount, (segmentOffset + (directory[segmentIndex] - segmentOffset))
                    - offset);
            if (!other.rangeEquals(
                    otherOffset, segments[segmentIndex],
                    directory[segments.length + segmentIndex] + (offset - segmentOffset),
                    stepSize))
            {
                return false;
            }
            offset += stepSize;
            otherOffset += stepSize;
            byteCount -= stepSize;
            segmentIndex++;
        }
        return true;
    }

    @Override
    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Both ranges are checked here because Util.arrayRangeEquals is handed raw indices.
        if (offset < 0 || offset > size() - byteCount
                || otherOffset < 0 || otherOffset > other.length - byteCount)
        {
            return false;
        }

        int segmentIndex = segmentIndex(offset);
        while (byteCount > 0) {
            int segmentOffset = segmentIndex == 0 ? 0 : directory[segmentIndex - 1];
            int stepSize = Math.min(byteCount, (segmentOffset + (directory[segmentIndex] - segmentOffset))
                    - offset);
            if (!Util.arrayRangeEquals(segments[segmentIndex],
                    directory[segments.length + segmentIndex] + (offset - segmentOffset),
                    other, otherOffset, stepSize))
            {
                return false;
            }
            offset += stepSize;
            otherOffset += stepSize;
            byteCount -= stepSize;
            segmentIndex++;
        }
        return true;
    }

    @Override
    public int size() {
        // The last cumulative end is the total length.
        return directory[segments.length - 1];
    }

    @Override
    public ByteString substring(int beginIndex, int endIndex) {
        return toByteString().substring(beginIndex, endIndex);
    }

    @Override
    public ByteString toAsciiLowercase() {
        return toByteString().toAsciiLowercase();
    }

    @Override
    public byte[] toByteArray() {
        // Each slice's length is its cumulative end minus the bytes already copied, so a clamped
        // last segment contributes only the requested part.
        byte[] result = new byte[directory[segments.length - 1]];
        int written = 0;
        for (int i = 0, segmentsLength = segments.length; i < segmentsLength; i++) {
            int segmentPos = directory[segmentsLength + i];
            int segmentLimit = directory[i];
            System.arraycopy(segments[i], segmentPos, result, written, segmentLimit - written);
            written = segmentLimit;
        }
        return result;
    }

    @Override
    public String hex() {
        return toByteString().hex();
    }

    @Override
    public void write(Buffer buffer) {
        int written = 0;
        for (int i = 0, segmentsLength = segments.length; i < segmentsLength; i++) {
            int segmentPos = directory[segmentsLength + i];
            int segmentLimit = directory[i];
            // The new segment's limit is pos plus that segment's logical length. It is shared and
            // not an owner, so a buffer may not append into the array, and writeTo into it throws.
            BufferSegment segmentCopy = new BufferSegment(
                    segments[i],
                    segmentPos,
                    segmentPos + segmentLimit - written,
                    true /* shared */,
                    false /* owner */);
            // For an empty buffer the segment forms a one-node circular list. Otherwise it is
            // pushed after head.prev, which is the tail.
            if (buffer.head == null) {
                // Point buffer.head at the new segment.
                segmentCopy.prev = segmentCopy;
                segmentCopy.next = segmentCopy;
                buffer.head = segmentCopy;
            } else {
                // Append after the last segment.
                buffer.head.prev.push(segmentCopy);
            }
            written = segmentLimit;
        }
        // After the loop, written equals the last cumulative end, which is size().
        buffer.size += written;
    }

    public final int segmentIndex(int pos) {
        // Searching for pos+1 among the cumulative ends finds the first segment whose end exceeds
        // pos. With ends 8192 and 8200, pos 8191 finds 8192 at index 0. pos 8192 misses, and its
        // insertion point 1 is recovered from ~i.
        int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
        return i >= 0 ? i : ~i;
    }

    public final ByteString toByteString() {
        return new ByteString(toByteArray());
    }

    @Override
    public String base64() {return toByteString().base64(); }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ByteString) {
            ByteString byteString = (ByteString) o;
            // Sizes are compared first, so rangeEquals only runs over equal lengths.
            return byteString.size() == size() && rangeEquals(0, byteString, 0, size());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A cached 0 means not yet computed; contents whose hash is really 0 are rehashed on every
        // call.
        int result = hash;
        if (result != 0) return result;

        // This is the 31*h+b polynomial over the logical bytes in order, so the result depends on
        // the content, not on how it is split across segments.
        result = 1;
        for (int s = 0, segmentsLength = segments.length, segmentOffset = 0; s < segmentsLength; s++) {
            byte[] segment = segments[s];

            int segmentPos = directory[segmentsLength + s];
            int segmentLimit = directory[s];
            // This is the array index just past this segment's slice: its start plus its logical
            // length.
            int segmentEnd = segmentLimit - segmentOffset + segmentPos;

            for (int i = segmentPos; i < segmentEnd; i++) {
                result = 31 * result + segment[i];
            }
            segmentOffset = segmentLimit;
        }
        hash = result;
        return result;
    }

    /** Formats this the way a regular ByteString with the same bytes would be formatted. */
    @Override
    public String toString() {
        return toByteString().toString();
    }

    /**
     * Returns the byte at {@code pos}.
     */
    @Override
    public byte getByte(int pos) {
        // Throws unless 0 <= pos < size().
        Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
        int segmentIndex = segmentIndex(pos);
        int segmentOffset = segmentIndex == 0 ? 0 : directory[segmentIndex - 1];
        int segmentPos = directory[segments.length + segmentIndex];
        // For example, with ends 8192 and 8200, pos 8195 falls in segment 1 with segmentOffset
        // 8192, so the byte is read at index pos1+3.
        return segments[segmentIndex][pos - segmentOffset + segmentPos];
    }
}
