package app.ui.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Scroll view with three edit fields and two text labels.
 */
public final class ScrollEditLabels {

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final AppCompatEditText editA;

    @NonNull
    public final AppCompatTextView labelA;

    @NonNull
    public final AppCompatEditText editB;

    @NonNull
    public final AppCompatTextView labelB;

    @NonNull
    public final AppCompatEditText editC;

    /**
     * Edit fields and labels alternate in the argument list. Same-typed arguments bind by
     * position, so a swap compiles and misassigns fields.
     */
    public ScrollEditLabels(@NonNull ScrollView scroll, @NonNull AppCompatEditText editA,
                            @NonNull AppCompatTextView labelA, @NonNull AppCompatEditText editB,
                            @NonNull AppCompatTextView labelB, @NonNull AppCompatEditText editC) {
        this.scroll = scroll;
        this.editA = editA;
        this.labelA = labelA;
        this.editB = editB;
        this.labelB = labelB;
        this.editC = editC;
    }
}
