package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rensato.codemanager.R;

import static app.ui.binding.RequiredViews.find;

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

    /**
     * Inflates the history row; the row is added to parent only when attachToParent is true.
     */
    public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_scan_history_recycler_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ImageTextBinding((ConstraintLayout) root,
                find(root, R.id.scanHistoryRecyclerIcon),
                find(root, R.id.scanHistoryRecyclerOpen),
                find(root, R.id.scanHistoryRecyclerTime),
                find(root, R.id.scanHistoryRecyclerTitle),
                find(root, R.id.selectionView));
    }
}
