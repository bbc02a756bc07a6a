package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.rensato.codemanager.ui.widget.CodeGeneralRow;
import com.rensato.codemanager.ui.widget.CommonButton;

/**
 * Две кнопки, ряд, кнопка, ряд
 * */

public final class ButtonRowsPanelA {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CommonButton buttonA;

    @NonNull
    public final CommonButton buttonB;

    @NonNull
    public final CodeGeneralRow row;

    @NonNull
    public final CommonButton button;

    @NonNull
    public final CodeGeneralRow row2;

    /**
     * Two buttons pairs and two rows share types and bind by position; swapping button with
     * buttonA, or row with row2, compiles without error.
     */
    public ButtonRowsPanelA(@NonNull LinearLayout root, @NonNull CommonButton buttonA,
                            @NonNull CommonButton buttonB, @NonNull CodeGeneralRow row,
                            @NonNull CommonButton button, @NonNull CodeGeneralRow row2) {
        this.root = root;
        this.buttonA = buttonA;
        this.buttonB = buttonB;
        this.row = row;
        this.button = button;
        this.row2 = row2;
    }
}
