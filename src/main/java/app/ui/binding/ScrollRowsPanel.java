package app.ui.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.rensato.codemanager.ui.widget.CodeGeneralRow;
import com.rensato.codemanager.ui.widget.CommonButton;

public final class ScrollRowsPanel {

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final CodeGeneralRow rowA;

    @NonNull
    public final CodeGeneralRow rowB;

    @NonNull
    public final CodeGeneralRow rowC;

    @NonNull
    public final CodeGeneralRow rowD;

    @NonNull
    public final CommonButton button;

    /**
     * The four rows share one type, so they bind by position. Swapping arguments compiles silently
     * and attaches the wrong row to rowA through rowD.
     */
    public ScrollRowsPanel(@NonNull ScrollView scroll, @NonNull CodeGeneralRow rowA,
                           @NonNull CodeGeneralRow rowB, @NonNull CodeGeneralRow rowC,
                           @NonNull CodeGeneralRow rowD, @NonNull CommonButton button) {
        this.scroll = scroll;
        this.rowA = rowA;
        this.rowB = rowB;
        this.rowC = rowC;
        this.rowD = rowD;
        this.button = button;
    }
}
