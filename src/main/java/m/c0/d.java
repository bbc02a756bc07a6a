package m.c0;

import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

/**
 * Stands for WorkManager's {@code ContentUriTriggers}, which the copy in m/r/v/AppUtils.kt fills;
 * WorkManager is not part of the app.
 */
public final class d {
    public final Set<a> a = new HashSet<>();

    public static final class a {
        public final Uri uri;
        public final boolean isTriggeredForDescendants;

        public a(Uri uri, boolean isTriggeredForDescendants) {
            this.uri = uri;
            this.isTriggeredForDescendants = isTriggeredForDescendants;
        }
    }
}
