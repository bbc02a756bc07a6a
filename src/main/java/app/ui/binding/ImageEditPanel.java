/*
 * Inflates the location editor layout and optionally attaches it to a parent. It confirms that the
 * center button, the latitude and longitude fields and the map container all exist, then returns a
 * holder over the root, the button and both fields. Lookups run in declaration order inside a
 * labelled block, and the first one that comes back null decides the id named in the thrown
 * NullPointerException.
 */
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
    public final AppCompatImageButton createLocationCenter;

    @NonNull
    public final AppCompatEditText createLocationLatitude;

    @NonNull
    public final AppCompatEditText createLocationLongitude;

    /**
     * Only root, createLocationCenter and the two edit fields are stored, so the fragment container
     * argument is not reachable from this holder. createLocationLatitude and createLocationLongitude bind by position.
     */
    public ImageEditPanel(@NonNull LinearLayout root, @NonNull AppCompatImageButton createLocationCenter,
                          @NonNull AppCompatEditText createLocationLatitude, @NonNull AppCompatEditText createLocationLongitude,
                          @NonNull FragmentContainerView createLocationMap) {
        this.root = root;
        this.createLocationCenter = createLocationCenter;
        this.createLocationLatitude = createLocationLatitude;
        this.createLocationLongitude = createLocationLongitude;
    }

    /**
     * Inflates fragment_create_location (added to parent only when attachToParent is set) and looks up every view
     * under the layout's id.
     */
    @NonNull
    public static ImageEditPanel inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent) {
        // Inflating with attach set to false but with a parent lets the root's layout attributes
        // be resolved against that parent. A null parent with attachToParent true fails at
        // addView.
        View rootView = inflater.inflate(R.layout.fragment_create_location, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        // Each id assignment comes before its lookup, so after a break id names the missing view.
        // For instance, a layout lacking createLocationMap throws with that resource name even
        // though the other three views were found.
        missingId: {
            id = R.id.createLocationCenter;
            AppCompatImageButton createLocationCenter = rootView.findViewById(id);
            if (createLocationCenter == null) break missingId;
            id = R.id.createLocationLatitude;
            AppCompatEditText createLocationLatitude = rootView.findViewById(id);
            if (createLocationLatitude == null) break missingId;
            id = R.id.createLocationLongitude;
            AppCompatEditText createLocationLongitude = rootView.findViewById(id);
            if (createLocationLongitude == null) break missingId;
            id = R.id.createLocationMap;
            // The map container is only checked for presence here; it is handed to the
            // constructor, which does not keep it.
            FragmentContainerView createLocationMap = rootView.findViewById(id);
            if (createLocationMap == null) break missingId;
            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new ImageEditPanel((LinearLayout) rootView, createLocationCenter, createLocationLatitude, createLocationLongitude, createLocationMap);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
