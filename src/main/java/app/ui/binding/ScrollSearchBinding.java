/*
 * Binds a ScrollView root to one AppCompatEditText input; nothing is looked up, both come from the
 * caller.
 */
package app.ui.binding;

import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;

public final class ScrollSearchBinding {
    public final ScrollView root;
    public final AppCompatEditText input;

    public ScrollSearchBinding(ScrollView root, AppCompatEditText input) {
        this.root = root;
        this.input = input;
    }
}
