package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.rensato.codemanager.ui.widget.CodeGeneralRow;
import com.rensato.codemanager.ui.widget.CommonButton;

/**
 * Панель кнопок, ряд, еще кнопка
 * */

public final class ButtonsRowPanel {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CommonButton buttonA;

    @NonNull
    public final CommonButton buttonB;

    @NonNull
    public final CommonButton buttonC;

    @NonNull
    public final CodeGeneralRow row;

    @NonNull
    public final CommonButton button;

    /**
     * buttonA, buttonB, buttonC and button share one type, so only argument position tells them
     * apart. A reordered call compiles and mislabels the buttons.
     */
    public ButtonsRowPanel(@NonNull LinearLayout root, @NonNull CommonButton buttonA,
                           @NonNull CommonButton buttonB, @NonNull CommonButton buttonC,
                           @NonNull CodeGeneralRow row, @NonNull CommonButton button) {
        this.root = root;
        this.buttonA = buttonA;
        this.buttonB = buttonB;
        this.buttonC = buttonC;
        this.row = row;
        this.button = button;
    }
}
