// Stand-in for Google Play services Mobile Vision's com.google.android.gms.vision.Frame
// (play-services-vision): the image a detector runs over. Only the bitmap form the app builds is here.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public class Frame {

    private Bitmap bitmap;

    private Frame() {
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static class Builder {

        private final Frame frame = new Frame();

        public Builder() {
        }

        public Builder setBitmap(Bitmap image) {
            // Only the bitmap is kept; Mobile Vision also records its width and height in the
            // frame's metadata.
            frame.bitmap = image;
            return this;
        }

        public Frame build() {
            if (frame.bitmap == null) {
                throw new IllegalStateException("Missing image data.  Call either setBitmap or setImageData to specify the image");
            }
            return frame;
        }
    }
}
