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
 * The image arguments come first and the text arguments follow. scanHistoryRecyclerIcon takes the first image
 * argument, and scanHistoryRecyclerTime and scanHistoryRecyclerTitle take the text arguments in order.
 */
public final class ImageTextBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView scanHistoryRecyclerIcon;
    public final AppCompatTextView scanHistoryRecyclerTime;
    public final AppCompatTextView scanHistoryRecyclerTitle;
    public final View selectionView;

    public ImageTextBinding(ConstraintLayout root, AppCompatImageView scanHistoryRecyclerIcon,
            AppCompatImageView scanHistoryRecyclerOpen, AppCompatTextView scanHistoryRecyclerTime,
            AppCompatTextView scanHistoryRecyclerTitle, View selectionView) {
        this.root = root;
        this.scanHistoryRecyclerIcon = scanHistoryRecyclerIcon;
        this.scanHistoryRecyclerTime = scanHistoryRecyclerTime;
        this.scanHistoryRecyclerTitle = scanHistoryRecyclerTitle;
        this.selectionView = selectionView;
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
