package app.ui.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Nests the bindings of two included layouts. Their views are reached through includedHeader and
 * includedButtons, not through fields here.
 */
public final class FooterBinding {
    public final ConstraintLayout root;
    public final AppCompatButton button;
    public final ScanOverlayBinding includedHeader;
    public final ButtonsBinding includedButtons;

    public FooterBinding(ConstraintLayout root, AppCompatButton button,
            ScanOverlayBinding includedHeader, ButtonsBinding includedButtons) {
        this.root = root;
        this.button = button;
        this.includedHeader = includedHeader;
        this.includedButtons = includedButtons;
    }
}
