package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rensato.codemanager.R;

import static app.ui.binding.RequiredViews.find;
import com.rensato.codemanager.ui.widget.RoundedConstraintLayout;

public final class CodeDetailBinding {
    public final ConstraintLayout root;
    public final View background;
    public final RoundedConstraintLayout card;
    public final AppCompatImageView iconView;
    public final RoundedConstraintLayout panel;
    public final RecyclerView recycler;
    public final View separator;
    public final FrameLayout frame;
    public final ConstraintLayout container;
    public final AppCompatImageView actionIcon;
    public final AppCompatTextView titleView;

    public CodeDetailBinding(ConstraintLayout root, AppCompatTextView footerText,
            View background, RoundedConstraintLayout card,
            AppCompatImageView imageView, RoundedConstraintLayout panel,
            RecyclerView recycler, View separator, FrameLayout frame,
            ConstraintLayout container, AppCompatImageView iconView,
            AppCompatTextView headerText) {
        this.root = root;
        this.background = background;
        this.card = card;
        // iconView takes the imageView argument, not the iconView one. The iconView argument is
        // stored in actionIcon below.
        this.iconView = imageView;
        this.panel = panel;
        this.recycler = recycler;
        this.separator = separator;
        this.frame = frame;
        this.container = container;
        // actionIcon holds the iconView argument, and titleView holds the headerText argument.
        // Keep this in mind when matching fields to layout views.
        this.actionIcon = iconView;
        this.titleView = headerText;
    }

    /**
     * Inflates the code image screen. footerText is not stored, so none is looked up.
     */
    public static CodeDetailBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_view_raw_code, null, false);
        return new CodeDetailBinding((ConstraintLayout) root, null,
                find(root, R.id.backgroundColor),
                find(root, R.id.backgroundColorContainer),
                find(root, R.id.closeRecycler),
                find(root, R.id.colorContainer),
                find(root, R.id.colorRecycler),
                find(root, R.id.foregroundColor),
                find(root, R.id.imageCard),
                find(root, R.id.recyclerContainer),
                find(root, R.id.viewRawCodeImage),
                find(root, R.id.viewRawCodeText));
    }
}
