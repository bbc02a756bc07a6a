/*
 * Inflates activity_view_raw_code and keeps references to its image card, colour views, colour
 * list and raw code image and text. inflate looks up each view through RequiredViews.find in
 * constructor order and casts the root to ConstraintLayout. The constructor assigns the views to
 * fields by position.
 */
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
    public final View backgroundColor;
    public final RoundedConstraintLayout backgroundColorContainer;
    public final AppCompatImageView closeRecycler;
    public final RoundedConstraintLayout colorContainer;
    public final RecyclerView colorRecycler;
    public final View foregroundColor;
    public final FrameLayout imageCard;
    public final ConstraintLayout recyclerContainer;
    public final AppCompatImageView viewRawCodeImage;
    public final AppCompatTextView viewRawCodeText;

    /**
     * Several parameters share a type: backgroundColor and foregroundColor are both View, and
     * closeRecycler and viewRawCodeImage are both AppCompatImageView, so a swapped pair compiles
     * and binds the wrong view.
     */
    public CodeDetailBinding(ConstraintLayout root, AppCompatTextView footerText,
            View backgroundColor, RoundedConstraintLayout backgroundColorContainer,
            AppCompatImageView closeRecycler, RoundedConstraintLayout colorContainer,
            RecyclerView colorRecycler, View foregroundColor, FrameLayout imageCard,
            ConstraintLayout recyclerContainer, AppCompatImageView viewRawCodeImage,
            AppCompatTextView viewRawCodeText) {
        this.root = root;
        this.backgroundColor = backgroundColor;
        this.backgroundColorContainer = backgroundColorContainer;
        this.closeRecycler = closeRecycler;
        this.colorContainer = colorContainer;
        this.colorRecycler = colorRecycler;
        this.foregroundColor = foregroundColor;
        this.imageCard = imageCard;
        this.recyclerContainer = recyclerContainer;
        this.viewRawCodeImage = viewRawCodeImage;
        this.viewRawCodeText = viewRawCodeText;
    }

    /**
     * Inflates the code image screen. footerText is not stored, so none is looked up.
     */
    public static CodeDetailBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must attach root and supply its
        // layout params.
        View root = inflater.inflate(R.layout.activity_view_raw_code, null, false);
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout; the
        // lookups that follow run left to right in parameter order.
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
