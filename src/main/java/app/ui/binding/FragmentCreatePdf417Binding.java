/*
 * Carries a scroll view and an edit field for a layout built elsewhere. Both are stored once and
 * never replaced.
 */
package app.ui.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

public final class FragmentCreatePdf417Binding {

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final AppCompatEditText editText;

    /**
     * Same shape as ScrollEditSingle; the scrollView argument is stored as scroll.
     */
    public FragmentCreatePdf417Binding(@NonNull ScrollView scrollView, @NonNull AppCompatEditText editText) {
        this.scroll = scrollView;
        this.editText = editText;
    }
}
