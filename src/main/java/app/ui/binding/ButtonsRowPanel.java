package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.rensato.codemanager.ui.widget.CodeGeneralRow;
import com.rensato.codemanager.ui.widget.CommonButton;

/**
 * Панель кнопок, ряд, еще кнопка
 * */

public final class ButtonsRowPanel {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CommonButton isbnTypeAbeSearch;

    @NonNull
    public final CommonButton isbnTypeAmazonSearch;

    @NonNull
    public final CommonButton isbnTypeEbaySearch;

    @NonNull
    public final CodeGeneralRow isbnTypeNumberContainer;

    @NonNull
    public final CommonButton isbnTypeWebSearch;

    /**
     * isbnTypeAbeSearch, isbnTypeAmazonSearch, isbnTypeEbaySearch and isbnTypeWebSearch share one type, so only argument position tells them
     * apart. A reordered call compiles and mislabels the buttons.
     */
    public ButtonsRowPanel(@NonNull LinearLayout root, @NonNull CommonButton isbnTypeAbeSearch,
                           @NonNull CommonButton isbnTypeAmazonSearch, @NonNull CommonButton isbnTypeEbaySearch,
                           @NonNull CodeGeneralRow isbnTypeNumberContainer, @NonNull CommonButton isbnTypeWebSearch) {
        this.root = root;
        this.isbnTypeAbeSearch = isbnTypeAbeSearch;
        this.isbnTypeAmazonSearch = isbnTypeAmazonSearch;
        this.isbnTypeEbaySearch = isbnTypeEbaySearch;
        this.isbnTypeNumberContainer = isbnTypeNumberContainer;
        this.isbnTypeWebSearch = isbnTypeWebSearch;
    }
}
