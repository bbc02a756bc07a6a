package app.okio;

/**
 * A collection of bytes held in a circular list of segments, as the segments and byte strings of
 * this package read and fill it.
 */
public final class Buffer {
    /** First segment of the circular list, or null while the buffer is empty. */
    public BufferSegment head;

    /** Number of readable bytes in all segments together. */
    public long size;
}
