package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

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
}
