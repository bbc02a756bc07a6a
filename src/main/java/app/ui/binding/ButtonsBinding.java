/*
 * Wraps an already inflated layout that contains the scanUpgrade views. bind looks up each view
 * through RequiredViews.find and hands the views to the constructor by position. The binding
 * exposes the root, primaryButton and borderedButton.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rensato.codemanager.R;

import static app.ui.binding.RequiredViews.find;
import com.rensato.codemanager.ui.widget.CommonBorderedButton;
import com.rensato.codemanager.ui.widget.CommonButton;

public final class ButtonsBinding {
    public final ConstraintLayout root;
    public final CommonButton primaryButton;
    public final CommonBorderedButton borderedButton;

    /**
     * Parameters are positional; primaryText and secondaryText are both AppCompatTextView, so
     * passing them swapped still compiles.
     */
    public ButtonsBinding(ConstraintLayout root, AppCompatImageView closeIcon,
            AppCompatTextView primaryText, AppCompatTextView secondaryText,
            CommonButton primaryButton, CommonBorderedButton borderedButton) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.borderedButton = borderedButton;
    }

    /**
     * Finds the views of view_scan_code_upgrade inside root, the included layout's root, which
     * must be a ConstraintLayout.
     */
    public static ButtonsBinding bind(View root) {
        // Arguments are evaluated left to right, so the root cast runs before any lookup and
        // throws ClassCastException if root is not a ConstraintLayout.
        return new ButtonsBinding(
                (ConstraintLayout) root,
                find(root, R.id.scanUpgradeClose),
                find(root, R.id.scanUpgradeTitle),
                find(root, R.id.scanUpgradeText),
                find(root, R.id.scanUpgradeButton),
                find(root, R.id.scanUpgradeNotNow));
    }
}
