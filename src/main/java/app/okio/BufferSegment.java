package app.okio;

import javax.annotation.Nullable;

/**
 * A segment of a buffer.
 *
 * <p>Each segment in a buffer is a circularly-linked list node referencing the following and
 * preceding segments in the buffer.
 *
 * <p>The underlying byte arrays of segments may be shared between buffers and byte strings. Only
 * the owner segment of a byte array may append to it, writing data at {@code limit} and beyond.
 * Positions, limits, prev, and next references are not shared.
 */
public final class BufferSegment {
    /** The next byte of application data byte to read in this segment. */
    public int pos;

    /** The first byte of available data ready to be written to. */
    public int limit;

    /** Next segment in a circularly-linked list. */
    public BufferSegment next;

    /** Previous segment in a circularly-linked list. */
    public BufferSegment prev;

    /**
     * Backing bytes; a segment made by the no-argument constructor gets 8192 of them, which is why
     * writeTo caps limit at 8192. The array may be shared with other segments and byte strings.
     */
    public final byte[] data;

    /** True if other segments or byte strings use the same byte array. */
    public boolean shared;

    /** True if this segment owns the byte array and can append to it, extending {@code limit}. */
    public boolean owner;

    /**
     * A new segment owns a fresh, unshared array and starts empty, with pos and limit both 0.
     */
    public BufferSegment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    /**
     * Wraps an existing array as is; the caller decides the shared and owner flags.
     */
    public BufferSegment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    /**
     * Removes this segment from its list and returns the next segment, or null if the list
     * contained only this segment.
     */
    @Nullable
    public final BufferSegment pop() {
        // The result is read before unlinking because next is cleared below. A lone segment points
        // to itself, so it yields null.
        BufferSegment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        // Cleared so the popped segment can be pushed into another list, which push requires.
        next = null;
        prev = null;
        return result;
    }

    /**
     * Appends {@code segment} after this segment in the circularly-linked list. It is a bug to call
     * this method with a segment that is already present in a circularly-linked list.
     * @return the inserted segment.
     */
    public final BufferSegment push(BufferSegment segment) {
        // This segment must already be in a list; a lone segment has to point to itself first, or
        // next.prev throws.
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }

    /**
     * Returns a new segment that shares the underlying byte array with this. Adjusting pos and limit
     * are safe but writes are forbidden. This also marks the current segment as shared.
     */
    public final BufferSegment sharedCopy() {
        // Marking this segment shared stops writeTo from compacting the array, which would move
        // bytes the copy still reads.
        shared = true;
        return new BufferSegment(
                data, pos, limit, true /* shared */, false /* owner */);
    }

    /** Moves {@code byteCount} bytes from this segment to {@code sink}. */
    public final void writeTo(BufferSegment sink, int byteCount) {
        // Only the owner may write past limit.
        if (!sink.owner) throw new IllegalArgumentException();
        // Compacting example: sink pos 4000, limit 8000, byteCount 1000 needs 9000. After the
        // shift the sink holds 4000 bytes at 0..4000, and the new bytes go to 4000..5000.
        if (sink.limit + byteCount > 8192) {
            // We can't fit byteCount bytes at the sink's current position. Shift sink first.
            if (sink.shared) throw new IllegalArgumentException();
            // Still too big once the readable bytes start at 0.
            if (sink.limit + byteCount - sink.pos > 8192) throw new IllegalArgumentException();
            System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }

        // The caller must ensure this segment holds at least byteCount readable bytes; that is not
        // checked here.
        System.arraycopy(data, pos, sink.data, sink.limit, byteCount);
        sink.limit += byteCount;
        pos += byteCount;
    }
}
