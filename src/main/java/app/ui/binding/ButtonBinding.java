/*
 * Holds a single CommonButton as the root view of a binding.
 */
package app.ui.binding;

import com.rensato.codemanager.ui.widget.CommonButton;

public final class ButtonBinding {
    public final CommonButton root;

    public ButtonBinding(CommonButton root) {
        this.root = root;
    }
}
