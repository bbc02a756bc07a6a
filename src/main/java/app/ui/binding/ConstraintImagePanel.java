/*
 * Inflates the create-code list item layout and optionally attaches it to a parent. It checks that
 * the card, both images and the text all exist, then wraps the result in a holder that keeps the
 * root, one image and the text. The lookups run in a fixed order inside a labelled block; the
 * first null breaks out, and the shared id variable tells the thrown NullPointerException which
 * resource was absent.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.rensato.codemanager.R;

/**
 * Простое представление с картинкой и текстом
 * */

public final class ConstraintImagePanel {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView createCodeRecyclerImage;

    @NonNull
    public final AppCompatTextView createCodeRecyclerText;

    /**
     * Only root, createCodeRecyclerImage and createCodeRecyclerText are stored; the inner constraint layout and the second image
     * passed here are not reachable from this holder.
     */
    public ConstraintImagePanel(@NonNull ConstraintLayout root, @NonNull ConstraintLayout createCodeRecyclerCard,
                                @NonNull AppCompatImageView createCodeRecyclerImage, @NonNull AppCompatImageView createCodeRecyclerMore,
                                @NonNull AppCompatTextView createCodeRecyclerText) {
        this.root = root;
        this.createCodeRecyclerImage = createCodeRecyclerImage;
        this.createCodeRecyclerText = createCodeRecyclerText;
    }

    /**
     * Inflates view_create_code_recycler_item (added to parent only when attachToParent is set) and looks up every view
     * under the layout's id.
     */
    @NonNull
    public static ConstraintImagePanel inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent) {
        // parent is passed with attach set to false so the root can take layout params from it.
        // Attaching is left to the explicit addView below, which needs a non-null parent when
        // attachToParent is true.
        View rootView = inflater.inflate(R.layout.view_create_code_recycler_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        // id is updated before each lookup, so after a break it still holds the id that returned
        // null. For example, a missing createCodeRecyclerMore leaves id at
        // R.id.createCodeRecyclerMore.
        missingId: {
            id = R.id.createCodeRecyclerCard;
            ConstraintLayout createCodeRecyclerCard = rootView.findViewById(id);
            if (createCodeRecyclerCard == null) break missingId;
            id = R.id.createCodeRecyclerImage;
            AppCompatImageView createCodeRecyclerImage = rootView.findViewById(id);
            if (createCodeRecyclerImage == null) break missingId;
            id = R.id.createCodeRecyclerMore;
            AppCompatImageView createCodeRecyclerMore = rootView.findViewById(id);
            if (createCodeRecyclerMore == null) break missingId;
            id = R.id.createCodeRecyclerText;
            AppCompatTextView createCodeRecyclerText = rootView.findViewById(id);
            if (createCodeRecyclerText == null) break missingId;
            // The cast assumes the layout's root is a ConstraintLayout and throws
            // ClassCastException otherwise.
            return new ConstraintImagePanel((ConstraintLayout) rootView, createCodeRecyclerCard, createCodeRecyclerImage, createCodeRecyclerMore, createCodeRecyclerText);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
