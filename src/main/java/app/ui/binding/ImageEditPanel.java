package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.FragmentContainerView;

public final class ImageEditPanel {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageButton imageButton;

    @NonNull
    public final AppCompatEditText editA;

    @NonNull
    public final AppCompatEditText editB;

    /**
     * Only root, imageButton and the two edit fields are stored, so the fragment container
     * argument is not reachable from this holder. editA and editB bind by position.
     */
    public ImageEditPanel(@NonNull LinearLayout root, @NonNull AppCompatImageButton imageButton,
                          @NonNull AppCompatEditText editA, @NonNull AppCompatEditText editB,
                          @NonNull FragmentContainerView fragmentContainerView) {
        this.root = root;
        this.imageButton = imageButton;
        this.editA = editA;
        this.editB = editB;
    }
}
