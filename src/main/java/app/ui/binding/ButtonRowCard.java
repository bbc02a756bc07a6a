/*
 * Holds a LinearLayout root together with one CommonButton and one CodeGeneralRow in final fields,
 * so callers reach them without repeated lookups. It only stores what the constructor is given and
 * does no inflation or lookup of its own.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.rensato.codemanager.ui.widget.CodeGeneralRow;
import com.rensato.codemanager.ui.widget.CommonButton;

/**
 * Простая связка кнопки с чем-то
 * */

public final class ButtonRowCard {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CommonButton button;

    @NonNull
    public final CodeGeneralRow row;

    public ButtonRowCard(@NonNull LinearLayout root, @NonNull CommonButton button,
                         @NonNull CodeGeneralRow row) {
        this.root = root;
        this.button = button;
        this.row = row;
    }
}
