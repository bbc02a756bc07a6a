package app.ui.binding;

import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.rensato.codemanager.ui.widget.CommonButton;

/**
 * button and commonButton have different types, so swapping them fails to compile. titleText sits
 * between them in the argument order.
 */
public final class ScrollButtonsBinding {
    public final ScrollView root;
    public final AppCompatButton button;
    public final AppCompatTextView titleText;
    public final CommonButton commonButton;

    public ScrollButtonsBinding(ScrollView root, AppCompatButton button,
            AppCompatTextView titleText, CommonButton commonButton) {
        this.root = root;
        this.button = button;
        this.titleText = titleText;
        this.commonButton = commonButton;
    }
}
