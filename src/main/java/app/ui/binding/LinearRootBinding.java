/*
 * Holds only a LinearLayout root view, stored as passed.
 */
package app.ui.binding;

import android.widget.LinearLayout;

public final class LinearRootBinding {
    public final LinearLayout root;

    public LinearRootBinding(LinearLayout root) {
        this.root = root;
    }
}
