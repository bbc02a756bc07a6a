package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rensato.codemanager.R;

/**
 * Nests the bindings of two included layouts. Their views are reached through
 * scanCodeBarcodeContainer and includedButtons, not through fields here.
 */
public final class FooterBinding {
    public final ConstraintLayout root;
    public final AppCompatButton button;
    public final ScanOverlayBinding scanCodeBarcodeContainer;
    public final ButtonsBinding includedButtons;

    public FooterBinding(ConstraintLayout root, AppCompatButton button,
            ScanOverlayBinding includedHeader, ButtonsBinding includedButtons) {
        this.root = root;
        this.button = button;
        this.scanCodeBarcodeContainer = includedHeader;
        this.includedButtons = includedButtons;
    }

    /**
     * Inflates fragment_scan_code and binds its two included layouts; the layout's root must be a
     * ConstraintLayout.
     */
    public static FooterBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {

        View root = inflater.inflate(R.layout.fragment_scan_code, parent, attachToParent);

        AppCompatButton button = ScanOverlayBinding.requireView(root, R.id.scanCodeButton);
        View header = ScanOverlayBinding.requireView(root, R.id.scanCodeBarcodeContainer);
        View buttons = ScanOverlayBinding.requireView(root, R.id.scanCodeUpgradeContainer);

        return new FooterBinding((ConstraintLayout) root, button, ScanOverlayBinding.bind(header),
                ButtonsBinding.bind(buttons));
    }
}
