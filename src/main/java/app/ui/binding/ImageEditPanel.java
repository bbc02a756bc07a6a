package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.FragmentContainerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.rensato.codemanager.R;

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

    /**
     * Inflates fragment_create_location (added to parent only when attachToParent is set) and looks up every view
     * under the layout's id.
     */
    @NonNull
    public static ImageEditPanel inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.fragment_create_location, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        missingId: {
            id = R.id.createLocationCenter;
            AppCompatImageButton imageButton = rootView.findViewById(id);
            if (imageButton == null) break missingId;
            id = R.id.createLocationLatitude;
            AppCompatEditText editA = rootView.findViewById(id);
            if (editA == null) break missingId;
            id = R.id.createLocationLongitude;
            AppCompatEditText editB = rootView.findViewById(id);
            if (editB == null) break missingId;
            id = R.id.createLocationMap;
            FragmentContainerView fragmentContainerView = rootView.findViewById(id);
            if (fragmentContainerView == null) break missingId;
            return new ImageEditPanel((LinearLayout) rootView, imageButton, editA, editB, fragmentContainerView);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
