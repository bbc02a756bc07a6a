package app.ui.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Простая панель редактирования текста
 * */

public final class ScrollEditField {

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final AppCompatEditText editText;

    /**
     * Both views are kept as final references; a newly inflated layout needs a new instance.
     */
    public ScrollEditField(@NonNull ScrollView scroll, @NonNull AppCompatEditText editText) {
        this.scroll = scroll;
        this.editText = editText;
    }
}
