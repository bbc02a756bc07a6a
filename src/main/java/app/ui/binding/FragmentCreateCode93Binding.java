/*
 * Holds a scroll view and the edit field it carries, passed in by whoever inflated the layout.
 * Nothing here looks up or changes a view.
 */
package app.ui.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

public final class FragmentCreateCode93Binding {

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final AppCompatEditText editText;

    /**
     * Same layout shape as ScrollEditSimple; both references are final and set once here.
     */
    public FragmentCreateCode93Binding(@NonNull ScrollView scroll, @NonNull AppCompatEditText editText) {
        this.scroll = scroll;
        this.editText = editText;
    }
}
