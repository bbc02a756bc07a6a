package app.ui.binding;

import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.rensato.codemanager.ui.widget.CommonButton;

/**
 * restoreButton and upgradeButton have different types, so swapping them fails to compile. titleText sits
 * between them in the argument order.
 */
public final class ScrollButtonsBinding {
    public final ScrollView root;
    public final AppCompatButton restoreButton;
    public final AppCompatTextView titleText;
    public final CommonButton upgradeButton;

    public ScrollButtonsBinding(ScrollView root, AppCompatButton restoreButton,
            AppCompatTextView titleText, CommonButton upgradeButton) {
        this.root = root;
        this.restoreButton = restoreButton;
        this.titleText = titleText;
        this.upgradeButton = upgradeButton;
    }
}
