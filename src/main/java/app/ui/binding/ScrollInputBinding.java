/*
 * Keeps a ScrollView root together with its AppCompatEditText input, both passed in by the caller.
 */
package app.ui.binding;

import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;

public final class ScrollInputBinding {
    public final ScrollView root;
    public final AppCompatEditText input;

    public ScrollInputBinding(ScrollView root, AppCompatEditText input) {
        this.root = root;
        this.input = input;
    }
}
