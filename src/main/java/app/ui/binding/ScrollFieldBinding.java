/*
 * Holds a ScrollView root and a single AppCompatEditText input; the constructor only assigns them.
 */
package app.ui.binding;

import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;

public final class ScrollFieldBinding {
    public final ScrollView root;
    public final AppCompatEditText input;

    public ScrollFieldBinding(ScrollView root, AppCompatEditText input) {
        this.root = root;
        this.input = input;
    }
}
