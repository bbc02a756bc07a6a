package app.ui.binding;

import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.rensato.codemanager.R;

/**
 * firstEditText and secondEditText share a type and sit next to each other. Swapping them still
 * compiles, so pass them in layout order.
 */
public final class SpinnerSwitchBinding {
    public final ScrollView root;
    public final AppCompatSpinner spinner;
    public final SwitchCompat toggle;
    public final AppCompatEditText firstEditText;
    public final AppCompatEditText secondEditText;

    public SpinnerSwitchBinding(ScrollView root, AppCompatSpinner spinner,
            AppCompatTextView headerText, SwitchCompat toggle,
            AppCompatEditText firstEditText, AppCompatEditText secondEditText) {
        this.root = root;
        this.spinner = spinner;
        this.toggle = toggle;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
    }

    /**
     * Inflates fragment_create_wifi (added to parent only when attachToParent is set) and looks up every view
     * under the layout's id.
     */
    @NonNull
    public static SpinnerSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.fragment_create_wifi, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        missingId: {
            id = R.id.createWifiEncryptionSpinner;
            AppCompatSpinner spinner = rootView.findViewById(id);
            if (spinner == null) break missingId;
            id = R.id.createWifiEncryptionTitle;
            AppCompatTextView headerText = rootView.findViewById(id);
            if (headerText == null) break missingId;
            id = R.id.createWifiHiddenSwitch;
            SwitchCompat toggle = rootView.findViewById(id);
            if (toggle == null) break missingId;
            id = R.id.createWifiName;
            AppCompatEditText firstEditText = rootView.findViewById(id);
            if (firstEditText == null) break missingId;
            id = R.id.createWifiPassword;
            AppCompatEditText secondEditText = rootView.findViewById(id);
            if (secondEditText == null) break missingId;
            return new SpinnerSwitchBinding((ScrollView) rootView, spinner, headerText, toggle, firstEditText, secondEditText);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
