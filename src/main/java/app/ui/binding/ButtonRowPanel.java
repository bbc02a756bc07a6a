/*
 * Keeps the same three references as ButtonRowCard in final fields: a LinearLayout root, a
 * CommonButton and a CodeGeneralRow. Nothing here looks the views up, so the caller must find them
 * and pass them in.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.rensato.codemanager.ui.widget.CodeGeneralRow;
import com.rensato.codemanager.ui.widget.CommonButton;

/**
 * Простая связка кнопки с чем-то
 * */

public final class ButtonRowPanel {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CommonButton button;

    @NonNull
    public final CodeGeneralRow row;

    public ButtonRowPanel(@NonNull LinearLayout root, @NonNull CommonButton button,
                          @NonNull CodeGeneralRow row) {
        this.root = root;
        this.button = button;
        this.row = row;
    }
}
