package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The image arguments come first and the text arguments follow. icon takes the first image
 * argument, and titleText and subtitleText take the text arguments in order.
 */
public final class ImageTextBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView icon;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final View divider;

    public ImageTextBinding(ConstraintLayout root, AppCompatImageView icon,
            AppCompatImageView arrowIcon, AppCompatTextView titleText,
            AppCompatTextView subtitleText, View divider) {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }
}
