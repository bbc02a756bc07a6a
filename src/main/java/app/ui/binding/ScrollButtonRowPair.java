package app.ui.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.rensato.codemanager.ui.widget.CodeGeneralRow;
import com.rensato.codemanager.ui.widget.CommonButton;

/**
 * Кнопка, два ряда
 * */
public final class ScrollButtonRowPair {

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final CommonButton button;

    @NonNull
    public final CodeGeneralRow titleRow;

    @NonNull
    public final CodeGeneralRow urlRow;

    /**
     * titleRow and urlRow share a type and bind by position. Fields are final, so a re-inflated layout
     * needs a new holder.
     */
    public ScrollButtonRowPair(@NonNull ScrollView scroll, @NonNull CommonButton button,
                               @NonNull CodeGeneralRow titleRow, @NonNull CodeGeneralRow urlRow) {
        this.scroll = scroll;
        this.button = button;
        this.titleRow = titleRow;
        this.urlRow = urlRow;
    }
}
