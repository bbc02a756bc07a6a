/*
 * Robolectric calls the @Implementation method in place of MediaStore.Images.Media.getBitmap. That
 * method forwards through a reflector interface for the same type. @Static makes the reflector
 * call the static method, and @Direct makes it call the unshadowed framework code. Without
 * @Direct, the call would come back into this shadow and recurse.
 */
package com.rensato.codemanager.ui.main.scan;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Robolectric's own shadow answers MediaStore.Images.Media.getBitmap with a blank 100x100 bitmap;
 * this one runs the framework's body instead (open the content URI, decode its stream), so a
 * picked image reaches the app as it does on a device.
 */
@Implements(MediaStore.Images.Media.class)
public class FrameworkMediaStoreImages {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) {
        // Each call builds a fresh reflector proxy and passes both arguments through unchanged, so
        // the framework's own handling of the URI applies.
        return reflector(MediaReflector.class).getBitmap(cr, url);
    }

    @ForType(MediaStore.Images.Media.class)
    interface MediaReflector {
        @Static
        @Direct
        Bitmap getBitmap(ContentResolver cr, Uri url);
    }
}
