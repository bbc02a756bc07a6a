package app.ui.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Связка скролла с тремя полями
 * */


public final class ScrollEditTriple {

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final AppCompatEditText editA;

    @NonNull
    public final AppCompatEditText editB;

    @NonNull
    public final AppCompatEditText editC;

    /**
     * editA, editB and editC bind purely by argument position; swapping any two compiles and
     * quietly mixes up which field is which.
     */
    public ScrollEditTriple(@NonNull ScrollView scroll, @NonNull AppCompatEditText editA,
                            @NonNull AppCompatEditText editB, @NonNull AppCompatEditText editC) {
        this.scroll = scroll;
        this.editA = editA;
        this.editB = editB;
        this.editC = editC;
    }
}
