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
    public final CodeGeneralRow encryptionRow;

    @NonNull
    public final CodeGeneralRow hiddenRow;

    @NonNull
    public final CodeGeneralRow nameRow;

    @NonNull
    public final CommonButton button;

    @NonNull
    public final CodeGeneralRow passwordRow;

    /**
     * Four rows share one type: encryptionRow, hiddenRow, nameRow and the last passwordRow bind strictly by argument
     * position, so a swapped call compiles but crosses fields.
     */
    public ScrollRowsButtonSet(@NonNull ScrollView scroll, @NonNull CodeGeneralRow encryptionRow,
                               @NonNull CodeGeneralRow hiddenRow, @NonNull CodeGeneralRow nameRow,
                               @NonNull CommonButton button, @NonNull CodeGeneralRow passwordRow) {
        this.scroll = scroll;
        this.encryptionRow = encryptionRow;
        this.hiddenRow = hiddenRow;
        this.nameRow = nameRow;
        this.button = button;
        this.passwordRow = passwordRow;
    }
}
