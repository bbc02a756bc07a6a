/*
 * Pairs a ScrollView root with one AppCompatEditText field named input, stored as given.
 */
package app.ui.binding;

import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;

public final class ScrollEntryBinding {
    public final ScrollView root;
    public final AppCompatEditText input;

    public ScrollEntryBinding(ScrollView root, AppCompatEditText input) {
        this.root = root;
        this.input = input;
    }
}
