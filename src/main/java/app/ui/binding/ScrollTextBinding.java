/*
 * Holds a ScrollView root and an AppCompatEditText named textEditor, each stored exactly as
 * passed.
 */
package app.ui.binding;

import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;

public final class ScrollTextBinding {
    public final ScrollView root;
    public final AppCompatEditText textEditor;

    public ScrollTextBinding(ScrollView root, AppCompatEditText textEditor) {
        this.root = root;
        this.textEditor = textEditor;
    }
}
