/*
 * Stores a scroll view and an edit field given by the caller; lookups and any input handling
 * happen outside this holder.
 */
package app.ui.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

public final class FragmentCreateEan13Binding {

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final AppCompatEditText editText;

    /**
     * Both references are final; the scrollView argument is stored under the name scroll.
     */
    public FragmentCreateEan13Binding(@NonNull ScrollView scrollView, @NonNull AppCompatEditText editText) {
        this.scroll = scrollView;
        this.editText = editText;
    }
}
