package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Constraint root plus a background, which is held as a plain View.
 */
public final class ContainerViewBinding {
    public final ConstraintLayout root;
    public final View background;

    public ContainerViewBinding(ConstraintLayout root, View background) {
        this.root = root;
        this.background = background;
    }
}
