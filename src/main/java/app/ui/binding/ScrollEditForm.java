package app.ui.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Scroll view with eight edit fields, exposed as edit1 through edit8.
 */
public final class ScrollEditForm {

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final AppCompatEditText edit1;

    @NonNull
    public final AppCompatEditText edit2;

    @NonNull
    public final AppCompatEditText edit3;

    @NonNull
    public final AppCompatEditText edit4;

    @NonNull
    public final AppCompatEditText edit5;

    @NonNull
    public final AppCompatEditText edit6;

    @NonNull
    public final AppCompatEditText edit7;

    @NonNull
    public final AppCompatEditText edit8;

    /**
     * All eight fields share one type and bind purely by position. A swapped argument still
     * compiles and silently puts the wrong field behind editN.
     */
    public ScrollEditForm(@NonNull ScrollView scroll, @NonNull AppCompatEditText edit1,
                          @NonNull AppCompatEditText edit2, @NonNull AppCompatEditText edit3,
                          @NonNull AppCompatEditText edit4, @NonNull AppCompatEditText edit5,
                          @NonNull AppCompatEditText edit6, @NonNull AppCompatEditText edit7,
                          @NonNull AppCompatEditText edit8) {
        this.scroll = scroll;
        this.edit1 = edit1;
        this.edit2 = edit2;
        this.edit3 = edit3;
        this.edit4 = edit4;
        this.edit5 = edit5;
        this.edit6 = edit6;
        this.edit7 = edit7;
        this.edit8 = edit8;
    }
}
