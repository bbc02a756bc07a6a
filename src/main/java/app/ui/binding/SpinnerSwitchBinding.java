/*
 * Inflates fragment_create_wifi and binds its encryption spinner, hidden switch and the name and
 * password fields. inflate looks up the views one by one inside a labelled block. On success it
 * returns from inside the block; any null lookup breaks out to a single throw that names the id
 * that was missing.
 */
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
 * createWifiName and createWifiPassword share a type and sit next to each other. Swapping them still
 * compiles, so pass them in layout order.
 */
public final class SpinnerSwitchBinding {
    public final ScrollView root;
    public final AppCompatSpinner createWifiEncryptionSpinner;
    public final SwitchCompat createWifiHiddenSwitch;
    public final AppCompatEditText createWifiName;
    public final AppCompatEditText createWifiPassword;

    /**
     * createWifiEncryptionTitle, an AppCompatTextView, is the third parameter; this order must
     * match the arguments in inflate's return statement.
     */
    public SpinnerSwitchBinding(ScrollView root, AppCompatSpinner createWifiEncryptionSpinner,
            AppCompatTextView createWifiEncryptionTitle, SwitchCompat createWifiHiddenSwitch,
            AppCompatEditText createWifiName, AppCompatEditText createWifiPassword) {
        this.root = root;
        this.createWifiEncryptionSpinner = createWifiEncryptionSpinner;
        this.createWifiHiddenSwitch = createWifiHiddenSwitch;
        this.createWifiName = createWifiName;
        this.createWifiPassword = createWifiPassword;
    }

    /**
     * Inflates fragment_create_wifi (added to parent only when attachToParent is set) and looks up every view
     * under the layout's id.
     */
    @NonNull
    public static SpinnerSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent) {
        // attachToRoot is false, so the inflated ScrollView comes back rather than parent. It is
        // added to parent only when attachToParent is true, which then requires a non-null parent.
        View rootView = inflater.inflate(R.layout.fragment_create_wifi, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Each step assigns id before its lookup, so after a break id holds the id that came back
        // null.
        int id;
        missingId: {
            id = R.id.createWifiEncryptionSpinner;
            AppCompatSpinner createWifiEncryptionSpinner = rootView.findViewById(id);
            // break missingId skips the remaining lookups and the return and lands on the throw
            // after the block.
            if (createWifiEncryptionSpinner == null) break missingId;
            id = R.id.createWifiEncryptionTitle;
            AppCompatTextView createWifiEncryptionTitle = rootView.findViewById(id);
            if (createWifiEncryptionTitle == null) break missingId;
            id = R.id.createWifiHiddenSwitch;
            SwitchCompat createWifiHiddenSwitch = rootView.findViewById(id);
            // Example: if createWifiHiddenSwitch is absent, id is R.id.createWifiHiddenSwitch at
            // this break, and the name and password are never looked up.
            if (createWifiHiddenSwitch == null) break missingId;
            id = R.id.createWifiName;
            AppCompatEditText createWifiName = rootView.findViewById(id);
            if (createWifiName == null) break missingId;
            id = R.id.createWifiPassword;
            AppCompatEditText createWifiPassword = rootView.findViewById(id);
            if (createWifiPassword == null) break missingId;
            // Reached only when all five lookups succeeded; the cast throws ClassCastException if
            // the layout root is not a ScrollView.
            return new SpinnerSwitchBinding((ScrollView) rootView, createWifiEncryptionSpinner, createWifiEncryptionTitle, createWifiHiddenSwitch, createWifiName, createWifiPassword);
        }
        // Reached only through a break; the message ends with getResourceName of the failing id.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
