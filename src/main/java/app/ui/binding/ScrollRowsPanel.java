package app.ui.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.rensato.codemanager.ui.widget.CodeGeneralRow;
import com.rensato.codemanager.ui.widget.CommonButton;

public final class ScrollRowsPanel {

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final CodeGeneralRow addressRow;

    @NonNull
    public final CodeGeneralRow altitudeRow;

    @NonNull
    public final CodeGeneralRow latitudeRow;

    @NonNull
    public final CodeGeneralRow longitudeRow;

    @NonNull
    public final CommonButton button;

    /**
     * The four rows share one type, so they bind by position. Swapping arguments compiles silently
     * and attaches the wrong row to addressRow through longitudeRow.
     */
    public ScrollRowsPanel(@NonNull ScrollView scroll, @NonNull CodeGeneralRow addressRow,
                           @NonNull CodeGeneralRow altitudeRow, @NonNull CodeGeneralRow latitudeRow,
                           @NonNull CodeGeneralRow longitudeRow, @NonNull CommonButton button) {
        this.scroll = scroll;
        this.addressRow = addressRow;
        this.altitudeRow = altitudeRow;
        this.latitudeRow = latitudeRow;
        this.longitudeRow = longitudeRow;
        this.button = button;
    }
}
