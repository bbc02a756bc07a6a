/*
 * Gives callers a scroll view and its edit field as fixed fields. The holder neither inflates nor
 * searches a layout.
 */
package app.ui.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

public final class FragmentCreateUpcABinding {

    @NonNull
    public final ScrollView scroll;

    /**
     * Null is not checked at run time.
     */
    @NonNull
    public final AppCompatEditText editText;

    /**
     * Same shape as the other single-field holders; scrollView is stored as scroll.
     */
    public FragmentCreateUpcABinding(@NonNull ScrollView scrollView, @NonNull AppCompatEditText editText) {
        this.scroll = scrollView;
        this.editText = editText;
    }
}
