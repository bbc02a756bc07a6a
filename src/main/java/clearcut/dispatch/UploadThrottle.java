package clearcut.dispatch;

import javax.annotation.concurrent.GuardedBy;

/**
 * The interval is 30000 ms, or 30 seconds.
 */
public final class UploadThrottle
{
    // lock object
    public final Object lock = new Object();
    /**
     * Read and write only while holding lock.
     */
    @GuardedBy("lock")
    // last upload time
    public long lastUploadTime = Long.MIN_VALUE;
    // interval millis
    public final long intervalMillis = Math.round(30000.0);
}
