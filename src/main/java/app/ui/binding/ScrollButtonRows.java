/*
 * Holds a ScrollView with three search buttons and two CodeGeneralRow containers in final fields.
 * It looks nothing up, so the caller finds the views and passes them in.
 */
package app.ui.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.rensato.codemanager.ui.widget.CodeGeneralRow;
import com.rensato.codemanager.ui.widget.CommonButton;

/**
 * Простая связка кнопок и рядов
 * */

public final class ScrollButtonRows {

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final CommonButton productTypeAmazonSearch;

    @NonNull
    public final CommonButton productTypeEbaySearch;

    @NonNull
    public final CodeGeneralRow productTypeIdContainer;

    @NonNull
    public final CodeGeneralRow productTypeNormalizedIdContainer;

    @NonNull
    public final CommonButton productTypeWebSearch;

    /**
     * The three CommonButtons share a type, as do the two rows, and they bind by position only.
     * Swapping productTypeAmazonSearch with productTypeWebSearch, or the id row with the
     * normalized id row, still compiles and mislabels them.
     */
    public ScrollButtonRows(@NonNull ScrollView scroll, @NonNull CommonButton productTypeAmazonSearch,
                            @NonNull CommonButton productTypeEbaySearch, @NonNull CodeGeneralRow productTypeIdContainer,
                            @NonNull CodeGeneralRow productTypeNormalizedIdContainer, @NonNull CommonButton productTypeWebSearch) {
        this.scroll = scroll;
        this.productTypeAmazonSearch = productTypeAmazonSearch;
        this.productTypeEbaySearch = productTypeEbaySearch;
        this.productTypeIdContainer = productTypeIdContainer;
        this.productTypeNormalizedIdContainer = productTypeNormalizedIdContainer;
        this.productTypeWebSearch = productTypeWebSearch;
    }
}
