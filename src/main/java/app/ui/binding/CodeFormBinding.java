package app.ui.binding;

import android.widget.LinearLayout;

import com.rensato.codemanager.ui.widget.CodeGeneralRow;
import com.rensato.codemanager.ui.widget.CommonButton;

/**
 * firstRow, secondRow and thirdRow share a type. The button comes between the second and third row
 * in the arguments, so count positions carefully.
 */
public final class CodeFormBinding {
    public final LinearLayout root;
    public final CodeGeneralRow firstRow;
    public final CodeGeneralRow secondRow;
    public final CommonButton button;
    public final CodeGeneralRow thirdRow;

    public CodeFormBinding(LinearLayout root, CodeGeneralRow firstRow,
            CodeGeneralRow secondRow, CommonButton button,
            CodeGeneralRow thirdRow) {
        this.root = root;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.button = button;
        this.thirdRow = thirdRow;
    }
}
