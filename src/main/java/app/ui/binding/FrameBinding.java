/*
 * Holds a ConstraintLayout root and one FrameLayout, both stored exactly as passed.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FrameBinding {
    public final ConstraintLayout root;
    public final FrameLayout frame;

    public FrameBinding(ConstraintLayout root, FrameLayout frame) {
        this.root = root;
        this.frame = frame;
    }
}
