/*
 * Keeps a scroll view and its edit field for the screen that uses them. The holder has no
 * behaviour and reads no layout itself.
 */
package app.ui.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

public final class FragmentCreateDataMatrixBinding {

    @NonNull
    public final ScrollView scroll;

    /**
     * Nulls are not rejected at run time.
     */
    @NonNull
    public final AppCompatEditText editText;

    /**
     * Keeps the scroll view and its edit field as final, non-null references.
     */
    public FragmentCreateDataMatrixBinding(@NonNull ScrollView scroll, @NonNull AppCompatEditText editText) {
        this.scroll = scroll;
        this.editText = editText;
    }
}
