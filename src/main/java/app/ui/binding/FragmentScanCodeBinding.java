/*
 * Inflates the scan layout and gathers its button and two nested bindings. Each view is found
 * through find, so a missing id fails at once with its resource name. inflate is the only place
 * views are looked up; the constructor just stores what it receives.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rensato.codemanager.R;

import static app.ui.binding.RequiredViews.find;

/**
 * Nests the bindings of two included layouts. Their views are reached through
 * scanCodeBarcodeContainer and includedButtons, not through fields here.
 */
public final class FragmentScanCodeBinding {
    public final ConstraintLayout root;
    public final AppCompatButton button;
    public final ScanOverlayBinding scanCodeBarcodeContainer;
    public final ButtonsBinding includedButtons;

    public FragmentScanCodeBinding(ConstraintLayout root, AppCompatButton button,
            ScanOverlayBinding scanCodeBarcodeContainer, ButtonsBinding includedButtons) {
        this.root = root;
        this.button = button;
        this.scanCodeBarcodeContainer = scanCodeBarcodeContainer;
        this.includedButtons = includedButtons;
    }

    /**
     * Inflates fragment_scan_code and binds its two included layouts; the layout's root must be a
     * ConstraintLayout.
     */
    public static FragmentScanCodeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {

        // With attachToParent true and a parent given, inflate returns parent itself, so the
        // lookups and the cast below then work on parent.
        View root = inflater.inflate(R.layout.fragment_scan_code, parent, attachToParent);

        AppCompatButton button = find(root, R.id.scanCodeButton);
        View barcodeContainer = find(root, R.id.scanCodeBarcodeContainer);
        View buttons = find(root, R.id.scanCodeUpgradeContainer);

        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new FragmentScanCodeBinding((ConstraintLayout) root, button, ScanOverlayBinding.bind(barcodeContainer),
                ButtonsBinding.bind(buttons));
    }
}
