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
    public final CommonButton addContactButton;

    @NonNull
    public final CodeGeneralRow messageRow;

    @NonNull
    public final CodeGeneralRow numberRow;

    @NonNull
    public final CommonButton sendSmsButton;

    /**
     * addContactButton and sendSmsButton share a type, as do messageRow and numberRow. Argument order alone decides which
     * view lands in which field, and all fields are final.
     */
    public ButtonRowPair(@NonNull LinearLayout root, @NonNull CommonButton addContactButton,
                         @NonNull CodeGeneralRow messageRow, @NonNull CodeGeneralRow numberRow,
                         @NonNull CommonButton sendSmsButton) {
        this.root = root;
        this.addContactButton = addContactButton;
        this.messageRow = messageRow;
        this.numberRow = numberRow;
        this.sendSmsButton = sendSmsButton;
    }
}
