/*
 * Pairs a RelativeLayout root with one TextView; the constructor keeps both references.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RelativeTextBinding {
    public final RelativeLayout root;
    public final TextView text;

    public RelativeTextBinding(RelativeLayout root, TextView text) {
        this.root = root;
        this.text = text;
    }
}
