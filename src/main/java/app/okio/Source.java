package app.okio;

import java.io.Closeable;

/**
 * Supplies bytes into a buffer.
 */
public interface Source extends Closeable {

    /**
     * Reads up to {@code byteCount} bytes from this into {@code sink}.
     */
    long read(Buffer sink, long byteCount);

    /**
     * Returns the timeout for this source.
     */
    Timeout timeout();

    /**
     * Closes the source.
     */
    @Override
    void close();
}
