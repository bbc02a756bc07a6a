package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.rensato.codemanager.ui.widget.CommonBorderedButton;
import com.rensato.codemanager.ui.widget.CommonButton;

/**
 * Each stored argument keeps its own name. header, bodyContainer and footerContainer are all
 * LinearLayout, and actionButton and secondaryButton are both AppCompatButton. Swapping either
 * group still compiles, while primaryButton and borderedButton have distinct types.
 */
public final class DetailScreenBinding {
    public final RelativeLayout root;
    public final LinearLayout header;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final LinearLayout bodyContainer;
    public final AppCompatButton actionButton;
    public final CommonBorderedButton borderedButton;
    public final LinearLayout footerContainer;
    public final AppCompatButton secondaryButton;
    public final CommonButton primaryButton;

    public DetailScreenBinding(RelativeLayout root, LinearLayout header,
            AppCompatTextView titleText, AppCompatTextView subtitleText,
            LinearLayout bodyContainer, AppCompatButton actionButton,
            CommonBorderedButton borderedButton, LinearLayout footerContainer,
            AppCompatButton secondaryButton, CommonButton primaryButton) {
        this.root = root;
        this.header = header;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyContainer = bodyContainer;
        this.actionButton = actionButton;
        this.borderedButton = borderedButton;
        this.footerContainer = footerContainer;
        this.secondaryButton = secondaryButton;
        this.primaryButton = primaryButton;
    }
}
