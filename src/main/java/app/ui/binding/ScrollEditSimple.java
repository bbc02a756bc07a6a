/*
 * Pairs a ScrollView with one AppCompatEditText in final fields and exposes the scroll view under
 * the name scroll; nothing is looked up here.
 */
package app.ui.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Простое поле с редактированием
 * */
public final class ScrollEditSimple {

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final AppCompatEditText editText;

    public ScrollEditSimple(@NonNull ScrollView scrollView, @NonNull AppCompatEditText editText) {
        this.scroll = scrollView;
        this.editText = editText;
    }
}
