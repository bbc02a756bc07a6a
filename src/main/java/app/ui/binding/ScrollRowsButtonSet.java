package app.ui.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.rensato.codemanager.ui.widget.CodeGeneralRow;
import com.rensato.codemanager.ui.widget.CommonButton;

/**
 * Три ряда, кнопка, еще ряд
 * */
public final class ScrollRowsButtonSet {

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final CodeGeneralRow rowA;

    @NonNull
    public final CodeGeneralRow rowB;

    @NonNull
    public final CodeGeneralRow rowC;

    @NonNull
    public final CommonButton button;

    @NonNull
    public final CodeGeneralRow row;

    /**
     * Four rows share one type: rowA, rowB, rowC and the last row bind strictly by argument
     * position, so a swapped call compiles but crosses fields.
     */
    public ScrollRowsButtonSet(@NonNull ScrollView scroll, @NonNull CodeGeneralRow rowA,
                               @NonNull CodeGeneralRow rowB, @NonNull CodeGeneralRow rowC,
                               @NonNull CommonButton button, @NonNull CodeGeneralRow row) {
        this.scroll = scroll;
        this.rowA = rowA;
        this.rowB = rowB;
        this.rowC = rowC;
        this.button = button;
        this.row = row;
    }
}
