// Stand-in for Google Play services' com.google.android.gms.vision.clearcut.VisionClearcutLogger
// (play-services-vision-common): logging one event is the only member called. No Play services here,
// so the event is recorded nowhere.
package com.google.android.gms.vision.clearcut;

import vision.logging.LogEvent;

public class VisionClearcutLogger {
    /** Logs event under eventCode; records nothing remote. */
    public void zza(int eventCode, LogEvent event) {
    }
}
