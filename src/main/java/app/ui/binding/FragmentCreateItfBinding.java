/*
 * A plain holder of one scroll view and one edit field; it finds no views and adds no behaviour of
 * its own.
 */
package app.ui.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

public final class FragmentCreateItfBinding {

    @NonNull
    public final ScrollView scroll;

    /**
     * The annotation is not enforced at run time.
     */
    @NonNull
    public final AppCompatEditText editText;

    /**
     * Both views are final and non-null; the scrollView argument is stored as scroll.
     */
    public FragmentCreateItfBinding(@NonNull ScrollView scrollView, @NonNull AppCompatEditText editText) {
        this.scroll = scrollView;
        this.editText = editText;
    }
}
