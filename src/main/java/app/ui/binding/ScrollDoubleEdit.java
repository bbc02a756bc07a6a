package app.ui.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

public final class ScrollDoubleEdit {

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final AppCompatEditText editA;

    @NonNull
    public final AppCompatEditText editB;

    /**
     * editA and editB share a type and bind by position; a swapped call compiles without
     * complaint.
     */
    public ScrollDoubleEdit(@NonNull ScrollView scrollView, @NonNull AppCompatEditText editA, @NonNull AppCompatEditText editB) {
        this.scroll = scrollView;
        this.editA = editA;
        this.editB = editB;
    }
}
