package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Два вью, одна картинка
 * */

public final class ViewPairImage {

    @NonNull
    public final View root;

    @NonNull
    public final View previewView;

    @NonNull
    public final AppCompatImageView resizeView;

    /**
     * root and previewView share a type and bind only by argument position.
     */
    public ViewPairImage(@NonNull View root, @NonNull View previewView,
                         @NonNull AppCompatImageView resizeView) {
        this.root = root;
        this.previewView = previewView;
        this.resizeView = resizeView;
    }
}
