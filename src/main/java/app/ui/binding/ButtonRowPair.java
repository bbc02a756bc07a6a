package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.rensato.codemanager.ui.widget.CodeGeneralRow;
import com.rensato.codemanager.ui.widget.CommonButton;

/**
 * Простая связка кнопки с двумя рядами и кнопкой
 * */
public final class ButtonRowPair {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CommonButton button;

    @NonNull
    public final CodeGeneralRow rowA;

    @NonNull
    public final CodeGeneralRow rowB;

    @NonNull
    public final CommonButton button2;

    /**
     * button and button2 share a type, as do rowA and rowB. Argument order alone decides which
     * view lands in which field, and all fields are final.
     */
    public ButtonRowPair(@NonNull LinearLayout root, @NonNull CommonButton button,
                         @NonNull CodeGeneralRow rowA, @NonNull CodeGeneralRow rowB,
                         @NonNull CommonButton button2) {
        this.root = root;
        this.button = button;
        this.rowA = rowA;
        this.rowB = rowB;
        this.button2 = button2;
    }
}
