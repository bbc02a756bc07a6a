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
    public final View previewView;

    @NonNull
    public final AppCompatImageView resizeView;

    /**
     * No root field: viewA and viewB share a type and bind only by argument position.
     */
    public ViewPairImage(@NonNull View viewA, @NonNull View viewB,
                         @NonNull AppCompatImageView image) {
        this.viewA = viewA;
        this.previewView = viewB;
        this.resizeView = image;
    }
}
