// Stand-in for Google Play services' com.google.android.gms.vision.clearcut.DynamiteClearcutLogger
// (play-services-vision-common), which sends Vision usage events to Google's Clearcut log through
// Play services: only the static accessor to its Vision logger that clearcut.dispatch calls.
package com.google.android.gms.vision.clearcut;

public class DynamiteClearcutLogger {
    private final VisionClearcutLogger visionLogger = new VisionClearcutLogger();

    /** The Vision logger that this logger hands its events to. */
    public static VisionClearcutLogger zza(DynamiteClearcutLogger logger) {
        return logger.visionLogger;
    }
}
