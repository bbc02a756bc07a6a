package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Constraint root plus a divider, which is held as a plain View.
 */
public final class ContainerViewBinding {
    public final ConstraintLayout root;
    public final View divider;

    public ContainerViewBinding(ConstraintLayout root, View divider) {
        this.root = root;
        this.divider = divider;
    }
}
