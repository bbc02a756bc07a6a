package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Два вью, одна картинка
 * */

public final class ViewPairImage {

    @NonNull
    public final View viewA;

    @NonNull
    public final View viewB;

    @NonNull
    public final AppCompatImageView image;

    /**
     * No root field: viewA and viewB share a type and bind only by argument position.
     */
    public ViewPairImage(@NonNull View viewA, @NonNull View viewB,
                         @NonNull AppCompatImageView image) {
        this.viewA = viewA;
        this.viewB = viewB;
        this.image = image;
    }
}
