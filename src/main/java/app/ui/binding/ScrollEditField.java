/*
 * Binds the fragment_create_upc_e layout by finding its single edit field in an inflated root and
 * keeping it with the root ScrollView. If the field is absent it throws a NullPointerException
 * carrying the id name.
 */
package app.ui.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import android.view.View;
import com.rensato.codemanager.R;

/**
 * Простая панель редактирования текста
 * */

public final class ScrollEditField {

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final AppCompatEditText editText;

    public ScrollEditField(@NonNull ScrollView scroll, @NonNull AppCompatEditText editText) {
        this.scroll = scroll;
        this.editText = editText;
    }

    /**
     * Binds a view inflated from fragment_create_upc_e; every view is looked up under the layout's id.
     */
    @NonNull
    public static ScrollEditField bind(@NonNull View rootView) {
        int id;
        // A labelled block with a single lookup: break skips the return and falls through to the
        // throw.
        missingId: {
            id = R.id.createUpceText;
            AppCompatEditText editText = rootView.findViewById(id);
            if (editText == null) break missingId;
            // The root must be a ScrollView, or the cast throws ClassCastException.
            return new ScrollEditField((ScrollView) rootView, editText);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
