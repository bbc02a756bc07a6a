package app.okio;

import java.io.Closeable;
import java.io.Flushable;

/**
 * Receives bytes taken from a buffer.
 */
public interface Sink extends  Closeable, Flushable {

    /**
     * Write {@code byteCount} bytes from {@code source} to this.
     * @param source where the data comes from
     * @param byteCount how many bytes to take from {@code source}
     */
    void write(Buffer source, long byteCount);

    /**
     * Pushes all buffered bytes to their destination.
     */
    @Override
    void flush();

    /**
     * Returns the timeout for this sink.
     */
    Timeout timeout();

    /**
     * Closes this sink.
     */
    @Override
    void close();
}
