/*
 * Packages a logger, an event code and a log event as a Runnable, so one logging call can be
 * deferred to any executor.
 */
package clearcut.dispatch;

import com.google.android.gms.vision.clearcut.DynamiteClearcutLogger;

import vision.logging.LogEvent;

public final class ClearcutEventTask implements Runnable
{
    // logger
    public final DynamiteClearcutLogger logger;
    // event code
    public final int eventCode;
    // log event
    public final LogEvent event;
    
    public ClearcutEventTask(final DynamiteClearcutLogger logger, final int eventCode, final LogEvent event) {
        this.logger = logger;
        this.eventCode = eventCode;
        this.event = event;
    }
    
    @Override
    public final void run() {
        // The fields are final, so every run repeats this call with the values given at
        // construction.
        DynamiteClearcutLogger.zza(this.logger).zza(this.eventCode, this.event);
    }
}
