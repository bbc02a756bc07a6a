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
    public final CodeGeneralRow rowA;

    @NonNull
    public final CodeGeneralRow rowB;

    @NonNull
    public final CodeGeneralRow rowC;

    /**
     * The three rows bind by position only; a reordered call still compiles and puts the wrong row
     * behind rowA, rowB or rowC.
     */
    public ScrollRowTriple(@NonNull ScrollView scroll, @NonNull CodeGeneralRow rowA,
                           @NonNull CodeGeneralRow rowB, @NonNull CodeGeneralRow rowC) {
        this.scroll = scroll;
        this.rowA = rowA;
        this.rowB = rowB;
        this.rowC = rowC;
    }
}
