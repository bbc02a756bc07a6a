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
    public final AppCompatImageView imageA;

    @NonNull
    public final AppCompatTextView text;

    /**
     * Only root, imageA and text are stored; the inner constraint layout and the second image
     * passed here are not reachable from this holder.
     */
    public ConstraintImagePanel(@NonNull ConstraintLayout root, @NonNull ConstraintLayout constraintLayoutA,
                                @NonNull AppCompatImageView imageA, @NonNull AppCompatImageView imageB,
                                @NonNull AppCompatTextView text) {
        this.root = root;
        this.imageA = imageA;
        this.text = text;
    }

    /**
     * Inflates view_create_code_recycler_item (added to parent only when attachToParent is set) and looks up every view
     * under the layout's id.
     */
    @NonNull
    public static ConstraintImagePanel inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.view_create_code_recycler_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        missingId: {
            id = R.id.createCodeRecyclerCard;
            ConstraintLayout constraintLayoutA = rootView.findViewById(id);
            if (constraintLayoutA == null) break missingId;
            id = R.id.createCodeRecyclerImage;
            AppCompatImageView imageA = rootView.findViewById(id);
            if (imageA == null) break missingId;
            id = R.id.createCodeRecyclerMore;
            AppCompatImageView imageB = rootView.findViewById(id);
            if (imageB == null) break missingId;
            id = R.id.createCodeRecyclerText;
            AppCompatTextView text = rootView.findViewById(id);
            if (text == null) break missingId;
            return new ConstraintImagePanel((ConstraintLayout) rootView, constraintLayoutA, imageA, imageB, text);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
