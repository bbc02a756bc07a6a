package app.ui.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.rensato.codemanager.ui.widget.CodeGeneralRow;

/**
 * Связка из трех строк на экране
 * */

public final class ScrollRowTriple {

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final CodeGeneralRow countryRow;

    @NonNull
    public final CodeGeneralRow modelYearRow;

    @NonNull
    public final CodeGeneralRow numberRow;

    /**
     * The three rows bind by position only; a reordered call still compiles and puts the wrong row
     * behind countryRow, modelYearRow or numberRow.
     */
    public ScrollRowTriple(@NonNull ScrollView scroll, @NonNull CodeGeneralRow countryRow,
                           @NonNull CodeGeneralRow modelYearRow, @NonNull CodeGeneralRow numberRow) {
        this.scroll = scroll;
        this.countryRow = countryRow;
        this.modelYearRow = modelYearRow;
        this.numberRow = numberRow;
    }
}
