/*
 * Holds a ScrollView root and an AppCompatEditText named noteEditor, assigned directly from the
 * arguments.
 */
package app.ui.binding;

import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;

public final class ScrollNoteBinding {
    public final ScrollView root;
    public final AppCompatEditText noteEditor;

    public ScrollNoteBinding(ScrollView root, AppCompatEditText noteEditor) {
        this.root = root;
        this.noteEditor = noteEditor;
    }
}
