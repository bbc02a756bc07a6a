package app.ui.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.rensato.codemanager.ui.widget.CodeGeneralRow;
import com.rensato.codemanager.ui.widget.CommonButton;

/**
 * Простая связка кнопок и рядов
 * */

public final class ScrollButtonRows {

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final CommonButton buttonA;

    @NonNull
    public final CommonButton buttonB;

    @NonNull
    public final CodeGeneralRow rowA;

    @NonNull
    public final CodeGeneralRow rowB;

    @NonNull
    public final CommonButton button;

    /**
     * Three buttons and two rows bind by position within each type; a swapped pair of same-typed
     * arguments compiles and silently crosses the fields.
     */
    public ScrollButtonRows(@NonNull ScrollView scroll, @NonNull CommonButton buttonA,
                            @NonNull CommonButton buttonB, @NonNull CodeGeneralRow rowA,
                            @NonNull CodeGeneralRow rowB, @NonNull CommonButton button) {
        this.scroll = scroll;
        this.buttonA = buttonA;
        this.buttonB = buttonB;
        this.rowA = rowA;
        this.rowB = rowB;
        this.button = button;
    }
}
