/*
 * Same shape as ScrollEditSimple: a ScrollView, stored as scroll, and one AppCompatEditText, both
 * final and both supplied by the caller.
 */
package app.ui.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Простое поле с редактированием
 * */
public final class ScrollEditSingle {

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final AppCompatEditText editText;

    public ScrollEditSingle(@NonNull ScrollView scrollView, @NonNull AppCompatEditText editText) {
        this.scroll = scrollView;
        this.editText = editText;
    }
}
